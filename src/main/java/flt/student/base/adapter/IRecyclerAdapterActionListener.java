/*
 * Callback for a click on the list item at an adapter position.
 */
package flt.student.base.adapter;

public interface IRecyclerAdapterActionListener {
    void onItemClick(int position);
}
