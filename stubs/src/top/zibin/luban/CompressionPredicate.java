// Stand-in for Luban's top.zibin.luban.CompressionPredicate: which source paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    /** false: the file is handed back as it is. */
    boolean apply(String path);
}
