/*
 * Rewrites class names inside compiled class files in place. main walks the directory given as the
 * first argument and passes each .class file's bytes, with all arguments, to rewrite. rewrite
 * copies the constant pool entry by entry, applying every old=new pair to the text of each UTF-8
 * entry. Everything after the pool is copied unchanged.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.stream.Stream;

/**
 * Renames classes inside compiled class files: `java Rename.java DIR old/Name=new/Name ...` rewrites
 * every matching text in each class file's constant pool. The build points SlidingUpPanel's
 * android.support names at their androidx twins with it.
 */
public class Rename {
    public static void main(String[] args) throws IOException {
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            // Casting the stream's iterator method to Iterable allows a plain loop, so an
            // IOException from Files.write can leave main directly.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                Files.write(file, rewrite(Files.readAllBytes(file), args));
            }
        }
    }

    static byte[] rewrite(byte[] bytes, String[] args) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        // The magic number and the two version shorts are copied as they are.
        out.write(in.readNBytes(8));
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices start at 1, so a count of n holds n-1 slots.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                // ISO-8859-1 maps each byte to one char and back, so bytes that no pair matches
                // are written back unchanged.
                String text = new String(in.readNBytes(in.readUnsignedShort()), StandardCharsets.ISO_8859_1);
                // Index 0 is the directory. Pairs apply in argument order, each to the result of
                // the one before.
                for (int a = 1; a < args.length; a++) {
                    String[] pair = args[a].split("=");
                    text = text.replace(pair[0], pair[1]);
                }
                byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
                // The length is written again because a replacement may change it.
                out.writeShort(data.length);
                out.write(data);
            } else {
                // Body sizes in bytes of the other tags, by the class file format.
                int size = switch (tag) {
                    case 7, 8, 16, 19, 20 -> 2;
                    case 15 -> 3;
                    case 5, 6 -> 8;
                    default -> 4;
                };
                out.write(in.readNBytes(size));
                // Long and double entries take two pool slots, so the next index is skipped.
                if (tag == 5 || tag == 6) {
                    i++;
                }
            }
        }
        out.write(in.readAllBytes());
        return buffer.toByteArray();
    }
}
