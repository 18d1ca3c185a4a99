/*
 * Feeds groups of PDF entries to an expandable list. Each group row shows its title and an arrow
 * turned by the expansion state, and each child row shows an item title. Tapping a child opens its
 * link in the Play Store for the group titled More, and otherwise starts FullView with the item's
 * URL. Every lookup indexes the shared group list and its item lists directly by the positions the
 * list passes in.
 */
package pdfmenu.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;

import e.heman.c_xmathesolution.R;
import e.heman.c_xmathesolution.activities.FullView;

import java.util.List;

import pdfmenu.model.PdfGroup;

public class PdfExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The adapter reads this caller-owned list on every lookup instead of keeping a snapshot of
     * it.
     */
    final List<PdfGroup> groups;
    /**
     * Used both to inflate rows and to start activities from taps.
     */
    final Context context;

    /**
     * Only the list and the first context are stored; the other arguments are accepted but not
     * kept.
     */
    public PdfExpandableAdapter(
            List<PdfGroup> groups,
            Context context,
            FirebaseStorage storage,
            Context applicationContext,
            FirebaseStorage storage2,
            Context context3
    ) { this.groups = groups; this.context = context; }

    /**
     * Looks up the group first and then the item inside it, and an out-of-range position throws
     * from List.get.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) { return this.groups.get(groupPosition).getItems().get(childPosition); }

    /**
     * The child id is only the child index, so ids repeat across groups: the first item of every
     * group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) { return childPosition; }

    /**
     * Inflates a new row and a new click listener on every call and never reuses the passed-in
     * view.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(this.context).inflate(R.layout.item_pdf, viewGroup, false);
        TextView textView = view.findViewById(R.id.pdfName);
        // The URL is read when the row is bound, while the group-title check below runs at tap
        // time.
        final String downloadUrl = this.groups.get(groupPosition).getItems().get(childPosition).getUrl();
        textView.setText(this.groups.get(groupPosition).getItems().get(childPosition).getTitle());
        view.findViewById(R.id.pdfItemView).setOnClickListener(clicked -> {
            // Items of the "More" group open their link in the Play Store
            if (this.groups.get(groupPosition).getTitle().equals("More")) {
                String storeUrl = this.groups.get(groupPosition).getItems().get(childPosition).getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                // Because the intent is limited to the Play Store package, startActivity throws
                // ActivityNotFoundException when that app is not installed; the tap then does nothing.
                intent.setPackage("com.android.vending");
                try {
                    this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Other groups hand the URL to FullView under the extra key pdfDownloadUrl, and
                // the receiving activity must read it by that exact name.
                Intent intent = new Intent(this.context, FullView.class);
                intent.putExtra("pdfDownloadUrl", downloadUrl);
                this.context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * A group whose item list is empty expands to show no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) { return this.groups.get(groupPosition).getItems().size(); }

    @Override
    public Object getGroup(int groupPosition) { return this.groups.get(groupPosition); }

    @Override
    public int getGroupCount() { return this.groups.size(); }

    /**
     * A group's id is its position, so group 2 has id 2.
     */
    @Override
    public long getGroupId(int groupPosition) { return groupPosition; }

    @Override
    public View getGroupView(int groupPosition, boolean expanded, View view, ViewGroup viewGroup) {
        // Like child rows, a group row is inflated fresh on each call.
        view = LayoutInflater.from(this.context).inflate(R.layout.item_group, viewGroup, false);
        ((TextView)view.findViewById(R.id.txtGroupTitle)).setText(this.groups.get(groupPosition).getTitle());
        View arrow = view.findViewById(R.id.groupArrow);
        // The arrow turns 90 degrees while the group is expanded and sits at 0 while it is
        // collapsed.
        if (expanded) {
            arrow.setRotation(90.0f);
        } else {
            arrow.setRotation(0.0f);
        }
        return view;
    }

    /**
     * Since ids are positions, they stay valid only while groups and items keep their order.
     */
    @Override
    public boolean hasStableIds() { return true; }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
}
