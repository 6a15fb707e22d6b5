// Stand-in for the OpenVPN engine's config parser (engine not served here): reads OpenVPN config
// text and keeps the remote, proto and inline ca a profile needs.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /** Directive name to its lines, each line as the list of its words (name first). */
    private final HashMap<String, List<List<String>>> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            List<String> args = splitLine(line);
            if (args.isEmpty()) {
                continue;
            }
            String name = args.get(0);
            // An inline block such as <ca> ... </ca>: its raw lines become the one argument.
            if (name.startsWith("<") && name.endsWith(">") && !name.startsWith("</")) {
                name = name.substring(1, name.length() - 1);
                StringBuilder body = new StringBuilder();
                String inner;
                while (!(inner = readBlockLine(br, name)).trim().equals("</" + name + ">")) {
                    body.append(inner).append('\n');
                }
                args = new ArrayList<>();
                args.add(name);
                args.add(body.toString());
            }
            if (!options.containsKey(name)) {
                options.put(name, new ArrayList<List<String>>());
            }
            options.get(name).add(args);
        }
    }

    private static String readBlockLine(BufferedReader br, String name) throws IOException, ConfigParseError {
        String line = br.readLine();
        if (line == null) {
            throw new ConfigParseError("No closing tag found: </" + name + ">");
        }
        return line;
    }

    /** Words of one line; double quotes group words, and # or ; outside quotes starts a comment. */
    private static List<String> splitLine(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        // Only double quotes group words here, and a backslash is an ordinary character; the
        // engine's parser also honours single quotes and backslash escapes.
        for (char c : line.toCharArray()) {
            if (quoted) {
                if (c == '"') {
                    quoted = false;
                } else {
                    word.append(c);
                }
            } else if (c == '"') {
                quoted = true;
                if (word == null) {
                    word = new StringBuilder();
                }
            } else if (Character.isWhitespace(c)) {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else if ((c == '#' || c == ';') && word == null) {
                break;
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(c);
            }
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }

    private List<String> first(String name) {
        List<List<String>> lines = options.get(name);
        return lines == null ? null : lines.get(0);
    }

    /**
     * Only the first remote line is read, and only remote, proto and ca reach the profile; the
     * engine's parser maps many more directives into the profile.
     */
    public VpnProfile convertProfile() throws ConfigParseError {
        List<String> remote = first("remote");
        if (remote == null || remote.size() < 2) {
            throw new ConfigParseError("No remote server in config");
        }
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote.get(1);
        if (remote.size() > 2) {
            profile.mServerPort = remote.get(2);
        }

        // A protocol given on the remote line wins over a proto line.
        String proto = remote.size() > 3 ? remote.get(3) : null;
        List<String> protoLine = first("proto");
        if (proto == null && protoLine != null && protoLine.size() > 1) {
            proto = protoLine.get(1);
        }
        if (proto != null) {
            if (proto.startsWith("udp")) {
                profile.mUseUdp = true;
            } else if (proto.startsWith("tcp")) {
                profile.mUseUdp = false;
            } else {
                throw new ConfigParseError("Unsupported protocol: " + proto);
            }
        }

        List<String> ca = first("ca");
        if (ca != null && ca.size() > 1) {
            profile.mCaText = ca.get(1);
        }
        return profile;
    }
}
