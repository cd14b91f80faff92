// Stand-in for indexablerv (me.yokeyword:indexablerecyclerview): an entity the IndexableLayout groups by initial.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
