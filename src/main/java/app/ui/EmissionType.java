/*
 * Emission kinds an AnomalyBlock takes at construction; Stream is the only one.
 */
package app.ui;

public enum EmissionType {
    Stream
}
