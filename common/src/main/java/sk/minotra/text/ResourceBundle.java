package sk.minotra.text;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

// Texts of one language file (m.csr): UTF-8, one entry a line "<id>=<text>",
// the text verbatim after the first '=', "\n" in it standing for a line break.
// Empty lines and lines starting with # are skipped.
public class ResourceBundle {

    private Hashtable texts = new Hashtable();

    public ResourceBundle(Object midlet, String path) {
        try {
            InputStream is = midlet.getClass().getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;

            while ((b = is.read()) != -1) {
                bytes.write(b);
            }
            is.close();
            parse(new String(bytes.toByteArray(), "UTF-8"));
        } catch (Exception e) {
            // a missing file leaves no texts
        }
    }

    private void parse(String content) {
        StringTokenizer lines = new StringTokenizer(content, "\n");

        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            int separator = line.indexOf('=');
            if (line.length() == 0 || line.charAt(0) == '#' || separator == -1) {
                continue;
            }
            try {
                texts.put(new Integer(Integer.parseInt(line.substring(0, separator).trim())),
                        unescape(line.substring(separator + 1)));
            } catch (NumberFormatException e) {
                // not an entry
            }
        }
    }

    private String unescape(String text) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                sb.append(next == 'n' ? '\n' : next);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public String getHashedString(int id) {
        String text = (String) texts.get(new Integer(id));

        return text == null ? "" : text;
    }
}
