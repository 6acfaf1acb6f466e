/*
 * Walks the given directory for .class files and skips any whose bytes lack the text
 * android/support/. Each remaining class is rewritten with ASM's ClassRemapper, which renames
 * every type reference by the longest matching key in PREFIXES. A file is overwritten in place
 * only when the new bytes differ, and the number of such files is printed. The ClassWriter gets
 * flag 0, so frames and max sizes are carried over as read rather than recomputed.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points class files of AARs built against the old Android support library at the AndroidX
 * classes (what Gradle's Jetifier does): java Jetify.java CLASSES_DIR.
 * Only the names the AARs here use are mapped; android.support.v4.media stays, as AndroidX keeps it.
 */
public class Jetify {
    /**
     * Keys are internal names with slashes and cover both whole packages and single classes;
     * Map.of has no order, so the remapper, not the order here, decides between overlapping keys.
     */
    static final Map<String, String> PREFIXES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String best = null;
                for (String prefix : PREFIXES.keySet()) {
                    // Example: android/support/v4/view/ViewPager$OnPageChangeListener matches both
                    // the v4/view package key and the ViewPager key; the longer one wins, giving
                    // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                    if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                return best == null ? name : PREFIXES.get(best) + name.substring(best.length());
            }
        };
        List<Path> classes;
        // With no argument, args[0] throws before any file is read or written.
        try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int changed = 0;
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 maps each byte to one char, so this is a plain byte search of the
            // constant pool; a class without the substring has nothing to rename and is never
            // parsed.
            if (!new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            ClassReader reader = new ClassReader(bytes);
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            byte[] out = writer.toByteArray();
            // The bytes can match when android/support/ appeared only in string constants or in
            // names no key covers, such as v4.media; such files are left untouched.
            if (!java.util.Arrays.equals(bytes, out)) {
                Files.write(file, out);
                changed++;
            }
        }
        System.out.println("jetified " + changed + " classes in " + args[0]);
    }
}
