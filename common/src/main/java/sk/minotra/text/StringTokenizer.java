package sk.minotra.text;

// Splits text at any of the delimiter characters. Unlike java.util.StringTokenizer,
// adjacent delimiters give empty tokens and a leading delimiter gives an empty first token;
// a final delimiter gives no extra token.
public class StringTokenizer {

    private String text;
    private String delimiters;
    private int position = 0;

    public StringTokenizer(String text, String delimiters) {
        this.text = text;
        this.delimiters = delimiters;
    }

    public boolean hasMoreTokens() {
        return position < text.length();
    }

    public String nextToken() {
        int end = position;
        while (end < text.length() && delimiters.indexOf(text.charAt(end)) == -1) {
            end++;
        }
        String token = text.substring(position, end);
        position = end + 1;
        return token;
    }
}
