// Stand-in for indexablerv (me.yokeyword:indexablerecyclerview): one row of an IndexableLayout: a letter title,
// an entity of the indexed list, or an item of a header block.
package me.yokeyword.indexablerv;

/**
 * Only bare fields here, while the library's EntityWrapper exposes them through getters such as
 * getData.
 */
public class EntityWrapper<T> {
    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    T data;
    String index;
    String indexTitle;
    int originalPosition = -1;
    int itemType;
    IndexableHeaderAdapter<?> header;
}
