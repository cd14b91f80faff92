// Stand-in for indexablerv (me.yokeyword:indexablerecyclerview): a RecyclerView whose entities are grouped under
// the initial of their getFieldIndexBy() (A-Z, everything else under "#"), below any header blocks, with a letter
// bar on the right that jumps to a group. No pinyin is computed: the entity supplies the text it is indexed by.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * In this stub, titles scroll away with their rows, while the library's IndexableLayout can pin
 * the current title at the top through setStickyEnable.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class IndexableLayout extends FrameLayout {
    private static final int MODE_FAST = 0;
    private static final int MODE_ALL_LETTERS = 1;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final List<EntityWrapper> rows = new ArrayList<>();
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;
    private boolean showOverlay;
    private boolean pending;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        overlay = new TextView(context);
        overlay.setTextSize(36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0x99000000);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
        indexBar.setOnTouchListener((v, event) -> {
            int count = indexBar.getChildCount();
            if (count == 0) {
                return false;
            }
            int i = Math.max(0, Math.min(count - 1, (int) (event.getY() * count / Math.max(1, v.getHeight()))));
            String letter = ((TextView) indexBar.getChildAt(i)).getText().toString();
            boolean touching = event.getActionMasked() != MotionEvent.ACTION_UP && event.getActionMasked() != MotionEvent.ACTION_CANCEL;
            overlay.setText(letter);
            overlay.setVisibility(showOverlay && touching ? VISIBLE : GONE);
            scrollToIndex(letter);
            return true;
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        recyclerView.setAdapter(new RowAdapter());
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headers.add(headerAdapter);
        rebuild();
    }

    // Only the centred overlay exists in this stub, while the library also offers
    // setOverlayStyle_MaterialDesign.
    public void setOverlayStyle_Center() {
        showOverlay = true;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    void rebuild() {
        if (!pending) {
            pending = true;
            post(this::build);
        }
    }

    private void build() {
        pending = false;
        rows.clear();
        indexBar.removeAllViews();
        for (IndexableHeaderAdapter header : headers) {
            for (Object item : header.datas) {
                EntityWrapper row = row(header.getItemViewType(), item, header.index, header.indexTitle, -1);
                row.header = header;
                rows.add(row);
            }
            addLetter(header.index);
        }
        List<EntityWrapper> contents = new ArrayList<>();
        if (adapter != null) {
            // letter -> entities under it; "#" sorts after the letters
            TreeMap<String, List<EntityWrapper>> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
            for (int i = 0; i < adapter.datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) adapter.datas.get(i);
                String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
                String letter = field.isEmpty() ? "#" : field.substring(0, 1).toUpperCase();
                letter = letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
                List<EntityWrapper> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(row(EntityWrapper.TYPE_CONTENT, entity, letter, letter, i));
            }
            for (String letter : groups.keySet()) {
                List<EntityWrapper> group = groups.get(letter);
                if (compareMode == MODE_ALL_LETTERS) {
                    group.sort((a, b) -> String.valueOf(((IndexableEntity) a.data).getFieldIndexBy())
                            .compareTo(String.valueOf(((IndexableEntity) b.data).getFieldIndexBy())));
                }
                rows.add(row(EntityWrapper.TYPE_TITLE, null, letter, letter, -1));
                rows.addAll(group);
                contents.addAll(group);
                addLetter(letter);
            }
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (adapter != null && adapter.callback != null) {
            IndexableAdapter.IndexCallback callback = adapter.callback;
            adapter.callback = null;
            callback.onFinished(contents);
        }
    }

    private EntityWrapper row(int type, Object data, String index, String indexTitle, int originalPosition) {
        EntityWrapper row = new EntityWrapper();
        row.itemType = type;
        row.data = data;
        row.index = index;
        row.indexTitle = indexTitle;
        row.originalPosition = originalPosition;
        return row;
    }

    private void addLetter(String letter) {
        if (letter == null || letter.isEmpty()) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(letter);
        tv.setTextSize(11);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        indexBar.addView(tv);
    }

    private void scrollToIndex(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            if (letter.equals(rows.get(i).index)) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).itemType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == EntityWrapper.TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter of view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EntityWrapper row = rows.get(position);
            if (row.itemType == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.indexTitle);
            } else if (row.itemType == EntityWrapper.TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
                holder.itemView.setOnClickListener(v -> {
                    if (adapter.onItemContentClickListener != null) {
                        adapter.onItemContentClickListener.onItemClick(v, row.originalPosition,
                                holder.getAdapterPosition(), row.data);
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.data);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
