/*
 * Turns a list of FilterWord reasons into a dialog holding one ListView of their names, all built
 * in the constructor. Rows are added in the list's order, so a tapped row's position is also the
 * index of its FilterWord in words. The listener may be set at any time before a tap. A tap always
 * dismisses the dialog, and passes the chosen word on first only when a listener is set.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an ad's dislike reasons; a tap hands the chosen one to the listener and closes the dialog.
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Activity activity, final List<FilterWord> words) {
        super(activity);
        List<String> names = new ArrayList<String>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(words.get(position));
                }
                // Dismissing after the callback lets the callback run while the dialog is still
                // showing.
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
