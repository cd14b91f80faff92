// Stand-in for Luban (top.zibin:Luban 1.1.8): decides whether a file is compressed (false passes it through).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
