// Stand-in for the game host: reads a tag compound from its text form, e.g. {display:{Name:"Sword"},Count:2}.
package fgm;

import app.ui.NBTTagCompound;
import app.ui.NBTTagList;

/**
 * Values are compounds, lists ([a,b] or [0:a,1:b]; only their compounds are kept, as the tag list holds compounds),
 * quoted or bare strings, whole numbers (suffix b, s or l allowed) and decimals (suffix f or d allowed).
 */
public class TagParser {

    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    public static NBTTagCompound parse(String text) throws DataException {
        TagParser parser = new TagParser(text);
        NBTTagCompound tag = parser.compound();
        parser.skipSpace();
        if (parser.pos < text.length()) throw parser.error("text after the compound");
        return tag;
    }

    private NBTTagCompound compound() throws DataException {
        expect('{');
        NBTTagCompound tag = new NBTTagCompound();
        if (next('}')) return tag;
        do {
            skipSpace();
            String key = peek() == '"' ? quoted() : bare(":");
            if (key.isEmpty()) throw error("missing key");
            expect(':');
            Object value = value();
            if (value instanceof NBTTagCompound) tag.setTag(key, (NBTTagCompound) value);
            else if (value instanceof NBTTagList) tag.setTag(key, (NBTTagList) value);
            else if (value instanceof Integer) tag.setInteger(key, (Integer) value);
            else if (value instanceof Float) tag.setFloat(key, (Float) value);
            else tag.setString(key, (String) value);
        } while (next(','));
        expect('}');
        return tag;
    }

    private NBTTagList list() throws DataException {
        expect('[');
        NBTTagList list = new NBTTagList();
        if (next(']')) return list;
        do {
            skipSpace();
            int start = pos;
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) pos++;
            if (pos == start || !next(':')) pos = start;
            Object value = value();
            if (value instanceof NBTTagCompound) list.appendTag((NBTTagCompound) value);
        } while (next(','));
        expect(']');
        return list;
    }

    private Object value() throws DataException {
        skipSpace();
        char c = peek();
        if (c == '{') return compound();
        if (c == '[') return list();
        if (c == '"') return quoted();
        String token = bare(",}]");
        if (token.isEmpty()) throw error("missing value");
        if (token.matches("[-+]?\\d{1,9}[bBsSlL]?")) return Integer.valueOf(token.replaceAll("[bBsSlL]$", ""));
        if (token.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fFdD]?")) return Float.valueOf(token);
        return token;
    }

    private String quoted() throws DataException {
        expect('"');
        StringBuilder out = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == '"') return out.toString();
            if (c == '\\' && pos < text.length()) c = text.charAt(pos++);
            out.append(c);
        }
        throw error("unclosed quote");
    }

    /** Text up to the next of the stop characters (or a bracket), trimmed. */
    private String bare(String stops) {
        int start = pos;
        while (pos < text.length() && (stops + "{}[]").indexOf(text.charAt(pos)) < 0) pos++;
        return text.substring(start, pos).trim();
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private boolean next(char c) {
        skipSpace();
        if (peek() != c) return false;
        pos++;
        return true;
    }

    private void expect(char c) throws DataException {
        if (!next(c)) throw error("expected '" + c + "'");
    }

    private DataException error(String what) {
        return new DataException(what + " at " + pos + " in " + text);
    }
}
