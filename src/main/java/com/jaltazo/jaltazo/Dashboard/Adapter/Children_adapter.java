/*
 * Shows a parent's children as rows and marks one as selected with an orange avatar border. The
 * selected index is read from the "Child_pos" preference, or is 0 when there is only one child.
 * Each bind writes that child's id and name to the STUDENT_ID and STUDENT_NAME preferences. Other
 * screens read these, and the certification update sends STUDENT_ID.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.GetChildrenDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Children_adapter extends RecyclerView.Adapter<Children_adapter.ItemHolder> {
    Context context;
    MySharedPreference mySharedPreference;
    private List<GetChildrenDetails.ChildDetails> childrenList;
    String valuecheck;
    int row_index;
    /**
     * Index of the selected child; it starts at 0 and keeps the last value parsed from the
     * preference across binds.
     */
    int selected_position = 0;



    public Children_adapter(Context context, List<GetChildrenDetails.ChildDetails> childrenList) {
        this.childrenList = childrenList;
        this.context = context;

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.children_adapter, parent, false));
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        mySharedPreference = new MySharedPreference(context);
        row_index = position;
        final GetChildrenDetails.ChildDetails child = childrenList.get(position);
        holder.txt_child_name.setText(child.getNameOfTheChild());
        holder.txt_gradename.setText(child.getGradeName());
        holder.txt_student_id.setText(child.getStudentId());

        // With a single child the stored position is dropped and "0" is used, so a stored "2"
        // still selects the only row.
        if (childrenList.size() > 1){
            valuecheck = mySharedPreference.getPreferenceString("Child_pos");
        }else {
            valuecheck = mySharedPreference.getPreferenceString("Child_pos");
            valuecheck = "0";
        }

        if (position == 1){
            final String profile_image = childrenList.get(position).getStudent_photo_url();
            // Gender "female", in any letter case, gets the girl placeholder while the photo
            // loads; any other value gets the boy placeholder.
            if (childrenList.get(position).getGender().equalsIgnoreCase("female")){
                Glide.with(context).load(profile_image).placeholder(R.drawable.babyimage).into(holder.child_1);
            }else {
                Glide.with(context).load(profile_image).placeholder(R.drawable.boybaby).into(holder.child_1);
            }

        }else {
            final String profile_image = childrenList.get(position).getStudent_photo_url();
                if (childrenList.get(position).getGender().equalsIgnoreCase("female")){
                    Glide.with(context).load(profile_image).placeholder(R.drawable.babyimage).into(holder.child_1);
                }else {
                    Glide.with(context).load(profile_image).placeholder(R.drawable.boybaby).into(holder.child_1);
                }
        }

        // With no stored position, the current selected_position is used: 0 at first, or the value
        // parsed by an earlier bind.
        if (TextUtils.isEmpty(valuecheck)) {
            final String studentid_text = childrenList.get(selected_position).getStudentId();
            final String studentname = childrenList.get(selected_position).getNameOfTheChild();
            mySharedPreference.putPreferenceString("STUDENT_ID", studentid_text);
            mySharedPreference.putPreferenceString("STUDENT_NAME", studentname);
            if (selected_position != position) {
                holder.child_1.setBorderColorResource(R.color.white_color);
            } else {
                holder.child_1.setBorderColorResource(R.color.orange);
            }
        } else {
            // A non-numeric value makes parseInt throw NumberFormatException, and an index past
            // the list end makes get throw IndexOutOfBoundsException.
            selected_position = Integer.parseInt(valuecheck);
            final String studentname = childrenList.get(selected_position).getNameOfTheChild();

            final String studentid_text = childrenList.get(selected_position).getStudentId();
            // Every bind writes the same selected child's id and name, so the preferences match
            // the selection once any row is shown.
            mySharedPreference.putPreferenceString("STUDENT_ID", studentid_text);
            mySharedPreference.putPreferenceString("STUDENT_NAME", studentname);
            // Only the row whose position equals the selected index gets the orange border; all
            // the others are reset to white.
            if (selected_position != position) {
                holder.child_1.setBorderColorResource(R.color.white_color);
            } else {
                holder.child_1.setBorderColorResource(R.color.orange);
            }
        }
    }


    @Override
    public int getItemCount() {
        return childrenList.size();
    }

    /**
     * Every position has its own view type, so RecyclerView never reuses one row's holder for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        CircleImageView child_1;
        TextView txt_child_name,txt_gradename,txt_student_id;
    ItemHolder(View itemView) {
        super(itemView);
        child_1 = itemView.findViewById(R.id.child_1);
        txt_child_name = itemView.findViewById(R.id.txt_child_name);
        txt_gradename = itemView.findViewById(R.id.txt_gradename);
        txt_student_id = itemView.findViewById(R.id.txt_student_id);
    }
}

}
