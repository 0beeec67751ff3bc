package info.bribelor.client.widget.bookmenu;

public interface ItemClickCallback {
    /**
     * when item click.
     */
    void onItemClick(int position);
}
