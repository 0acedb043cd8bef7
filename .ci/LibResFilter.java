/*
 * Handles each directory argument separately: deletes its -v31 to -v39 folders, reads every
 * remaining .xml file once to collect macro values into one map, then reads each again to strip
 * the definitions and apply the regex rewrites. Macros are therefore shared across the files of
 * one argument but not between arguments.
 */
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites library resource folders (in place) into what Debian's aapt (aapt1, API-29 framework) reads:
 * drops API 31+ folders, inlines <macro> values, spells <id name=".."/> as an id item, writes fraction
 * dimens as fraction items, lets layouts name ids before they are declared (@id/ -> @+id/), and drops
 * the format re-declared on android: attributes.  Usage: java LibResFilter.java resDir...
 */
public class LibResFilter {
    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            Path res = Paths.get(arg);
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path d : dirs.collect(Collectors.toList())) {
                    // Matches names such as values-v31 or drawable-night-v33 but not values-v30;
                    // only direct children of the res folder are checked.
                    if (d.getFileName().toString().matches(".*-v3[1-9].*")) delete(d);
                }
            }
            List<Path> xml;
            try (Stream<Path> s = Files.walk(res)) {
                xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
            Map<String, String> macros = new HashMap<>();
            for (Path p : xml) {
                // Values are trimmed, and if two files define the same name, the one found later
                // in walk order wins.
                Matcher m = macro.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (Path p : xml) {
                String t = Files.readString(p);
                String n = macro.matcher(t).replaceAll("");
                n = inline(n, macros);
                n = n.replaceAll("<id name=\"([^\"]*)\"/>", "<item name=\"$1\" type=\"id\"/>");
                n = n.replaceAll("<dimen name=\"([^\"]*)\">([0-9.]+%)</dimen>", "<item format=\"fraction\" name=\"$1\" type=\"dimen\">$2</item>");
                n = n.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                if (p.getParent().getFileName().toString().startsWith("layout")) n = n.replace("\"@id/", "\"@+id/");
                if (!n.equals(t)) Files.writeString(p, n);
            }
        }
    }

    private static String inline(String text, Map<String, String> macros) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(inline(macros.get(m.group(1)), macros)));
        return m.appendTail(out).toString();
    }

    private static void delete(Path p) throws Exception {
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parent, so each directory is already
            // empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
