// Stand-in for the game host: the error of reading tag text that is not well formed.
package fgm;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
