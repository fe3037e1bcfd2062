// Stand-in for the data binding runtime's ListChangeRegistry: dispatches ObservableList changes to callbacks.
package android.databinding;

public class ListChangeRegistry extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, int[]> {
    private static final int CHANGED = 1, INSERTED = 2, MOVED = 3, REMOVED = 4;

    private static final NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]> NOTIFIER =
            new NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(ObservableList.OnListChangedCallback cb, ObservableList list, int kind, int[] r) {
                    switch (kind) {
                        case CHANGED: cb.onItemRangeChanged(list, r[0], r[1]); break;
                        case INSERTED: cb.onItemRangeInserted(list, r[0], r[1]); break;
                        case MOVED: cb.onItemRangeMoved(list, r[0], r[1], r[2]); break;
                        case REMOVED: cb.onItemRangeRemoved(list, r[0], r[1]); break;
                        default: cb.onChanged(list);
                    }
                }
            };

    public ListChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChanged(ObservableList list) {
        notifyCallbacks(list, 0, null);
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        notifyCallbacks(list, CHANGED, new int[] {start, count});
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        notifyCallbacks(list, INSERTED, new int[] {start, count});
    }

    public void notifyMoved(ObservableList list, int from, int to, int count) {
        notifyCallbacks(list, MOVED, new int[] {from, to, count});
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        notifyCallbacks(list, REMOVED, new int[] {start, count});
    }
}
