/*
 * Shows each child as a row with name, grade, student id and a round photo, and keeps track of
 * which child is selected. The selection is stored as a row index under "Child_pos" in
 * MySharedPreference. Each bind reads that index, copies the selected child's id, name, gender and
 * two pay links into preferences, and draws an orange border on the selected row and a white one
 * on the others. A tap moves the selection, stores the new index and student id, redraws both
 * affected rows, and reports through CallBack whether the child changed. The preference helper is
 * only created during binding, so taps rely on at least one row having been bound.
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

public class Children_adapternavigation extends RecyclerView.Adapter<Children_adapternavigation.ItemHolder> {
    private List<GetChildrenDetails.ChildDetails> childrenList;
    Context context;
    MySharedPreference mySharedPreference;
    /**
     * Index of the highlighted child. It starts at 0 so the first child is used while nothing is
     * stored, and it is then overwritten from "Child_pos" or by a tap.
     */
    int  selected_position = 0;
    int row_index;
    String valuecheck;
    /**
     * Receives "1" or "2" after every row tap.
     */
    CallBack callBack;

    public Children_adapternavigation(Context context, List<GetChildrenDetails.ChildDetails> childrenList,CallBack callBack) {
        this.childrenList = childrenList;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.children_adapter, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was made for.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        // Created on each bind rather than in the constructor; the click listener in ItemHolder
        // reads this field, which is set because a row must be bound before it can be tapped.
        mySharedPreference = new MySharedPreference(context);
        row_index=position;


        final GetChildrenDetails.ChildDetails item = childrenList.get(position);
        holder.txt_child_name.setText(item.getNameOfTheChild());
        holder.txt_gradename.setText(item.getGradeName());
        holder.txt_student_id.setText(item.getStudentId());
        // With more than one child, the stored "Child_pos" decides the selection. With a single
        // child it is forced to "0", so that child is selected whatever index was stored before.
        if(childrenList.size()>1)
        {


            valuecheck = mySharedPreference.getPreferenceString("Child_pos");
        }else
        {
            valuecheck = mySharedPreference.getPreferenceString("Child_pos");
            valuecheck="0";
        }

        // Every position, 1 included, picks the placeholder by gender: "Female" in any letter case
        // gets R.drawable.babyimage and any other value gets R.drawable.boybaby, shown while Glide
        // loads the photo URL.
        if(position==1)
        {
            if(childrenList.get(position).getGender().equalsIgnoreCase("Female"))
            {
                String imgurl = childrenList.get(position).getStudent_photo_url();

                Glide.with(context).load(imgurl).placeholder(R.drawable.babyimage).into(holder.child_1);

            }else
            {
                String imgurl = childrenList.get(position).getStudent_photo_url();

                Glide.with(context).load(imgurl).placeholder(R.drawable.boybaby).into(holder.child_1);
            }
        }else
        {
            if(childrenList.get(position).getGender().equalsIgnoreCase("Female"))
            {
                String imgurl = childrenList.get(position).getStudent_photo_url();

                Glide.with(context).load(imgurl).placeholder(R.drawable.babyimage).into(holder.child_1);

            }else
            {
                final  String imgurl = childrenList.get(position).getStudent_photo_url();

                Glide.with(context).load(imgurl).placeholder(R.drawable.boybaby).into(holder.child_1);

            }
        }



        // An empty "Child_pos" means no tap has been stored, so the current selected_position (0
        // at first) is used. These writes run for every bound row, so preferences always describe
        // the selected child, not the row being drawn. With three children and nothing stored,
        // binding rows 0, 1 and 2 each writes child 0's details; row 0 gets orange and the others
        // white.
        if(TextUtils.isEmpty(valuecheck))
        {

            String student_id = childrenList.get(selected_position).getStudentId();
            String child_name = childrenList.get(selected_position).getNameOfTheChild();
            mySharedPreference.putPreferenceString("STUDENT_ID", student_id);
            mySharedPreference.putPreferenceString("STUDENT_NAME", child_name);
            mySharedPreference.putPreferenceString("STUDENT_GENDER", childrenList.get(selected_position).getGender());
            mySharedPreference.putPreferenceString(MySharedPreference.payurl, childrenList.get(selected_position).getPay_link_1());
            mySharedPreference.putPreferenceString(MySharedPreference.payurl2, childrenList.get(selected_position).getPay_link_2());

            if(selected_position == position){
                holder.child_1.setBorderColorResource(R.color.orange);

            }
            else{
                holder.child_1.setBorderColorResource(R.color.white_color);
            }

        }
        else
        {
            // "Child_pos" is written by the click listener from a layout position. It must parse
            // as an int below childrenList.size().
            selected_position = Integer.parseInt(valuecheck);
            // With three children and "Child_pos" "2", binding row 0 still writes child 2's id,
            // name, gender and pay links, and row 0 gets a white border while row 2 gets orange.
            String child_name = childrenList.get(selected_position).getNameOfTheChild();
            final String student_id = childrenList.get(selected_position).getStudentId();
            mySharedPreference.putPreferenceString("STUDENT_ID", student_id);
            mySharedPreference.putPreferenceString("STUDENT_NAME", child_name);
            mySharedPreference.putPreferenceString("STUDENT_GENDER", childrenList.get(selected_position).getGender());
            mySharedPreference.putPreferenceString(MySharedPreference.payurl, childrenList.get(selected_position).getPay_link_1());
            mySharedPreference.putPreferenceString(MySharedPreference.payurl2, childrenList.get(selected_position).getPay_link_2());

            if(selected_position == position){
                holder.child_1.setBorderColorResource(R.color.orange);

            }
            else{
                holder.child_1.setBorderColorResource(R.color.white_color);
            }

        }


    }

    @Override
    public int getItemCount() {
        return childrenList.size();
    }

    /**
     * The click listener is attached once per holder and reads getLayoutPosition at tap time, so
     * it acts on whichever position the holder currently shows.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView txt_child_name, txt_gradename,txt_student_id;
        CircleImageView child_1;
        ItemHolder(View view) {
            super(view);
            child_1 = view.findViewById(R.id.child_1);
            txt_child_name = view.findViewById(R.id.txt_child_name);
            txt_gradename = view.findViewById(R.id.txt_gradename);
            txt_student_id = view.findViewById(R.id.txt_student_id);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old row is notified before selected_position changes and the new row
                    // after it, so onBindViewHolder redraws both borders using the "Child_pos"
                    // stored a few lines below.
                    notifyItemChanged(selected_position);
                    selected_position = getLayoutPosition();
                    notifyItemChanged(selected_position);
                    String pos = String.valueOf(selected_position);
                    mySharedPreference.putPreferenceString("Child_pos", pos);

                    // Read before the overwrite below, so Child holds the id of the previously
                    // selected student.
                    String Child=mySharedPreference.getPreferenceString("STUDENT_ID");
                    String childid= childrenList.get(selected_position).getStudentId();

                    mySharedPreference.putPreferenceString("STUDENT_ID", childid );

                    // "2" when the same child was tapped again, "1" when the selection changed
                    if (Child.equals(mySharedPreference.getPreferenceString("STUDENT_ID")))
                    {

                        callBack.callchilderselected("2");

                    }
                    else
                    {
                        callBack.callchilderselected("1");

                    }





                }
            });

        }
    }

    /**
     * Called after "Child_pos" and STUDENT_ID already hold the tapped child, so the receiver can
     * read the new selection from preferences.
     */
    public interface CallBack
    {
        void callchilderselected(String status);

    }

}
