/*
 * Activity whose title bar is a SimpleTitleHeaderBar, with helpers to set the center title and to
 * open a pick-one dialog. openDialog fills a divider-less ListView inside a CustomDialog with
 * NameValuePair options through Adapter. Tapping a row either hands the pair to a callback, or
 * writes its name into the given TextView and stores the pair as its tag. The dialog then closes.
 * The current choice is marked by matching each row's name against the TextView's text.
 */
package com.renrora.cycling.title;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.quick.zwyl.BaseListAdapter;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class SimpleTitleActivity extends BaseTitleActivity<SimpleTitleHeaderBar> {

    @Override
    public SimpleTitleHeaderBar initHeadBar(ViewGroup parentView) {
        return new SimpleTitleHeaderBar(parentView,this);
    }

    public void setCenterTitle(String text){
        getHeadBar().setCenterTitle(text);
    }
    public void setCenterTitle(int resID){
        getHeadBar().setCenterTitle(resID);
    }

    /**
     * With no callback, a tap writes the chosen name into textView and stores the pair as its tag.
     */
    protected void openDialog(String title,final TextView textView,final ArrayList<NameValuePair> list){
         openDialog(title,textView,list,null);
    }

    protected void openDialog( String title ,final  TextView textView , final ArrayList<NameValuePair> list,final Adapter.CallBack callBack  ){
        final ListView listView = new ListView(getActivity());
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setSelector(R.drawable.listitem_view_bg);
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setContentView(listView);
        final Dialog dialog = builder.create();
        // The adapter holds the dialog so that a row tap can dismiss it.
        Adapter adapter = new Adapter(textView ,dialog);
        adapter.setCallBack(callBack);
        adapter.addList(list);
        listView.setAdapter(adapter);
        dialog.show();
    }
    public static class Adapter extends BaseListAdapter<NameValuePair, Adapter.ViewHolder> {

        TextView mTextView;
        Dialog   dialog;
        public interface CallBack{
            public void call(NameValuePair nameValuePair ,View view);
        }
        CallBack callBack;
        public void setCallBack(CallBack callBack) {
            this.callBack = callBack;
        }

        Adapter( TextView textView ,Dialog dialog )
        {
            this.mTextView = textView;
            this.dialog    = dialog;
        }
        /**
         * With this constructor dialog stays null, so taps never dismiss anything.
         */
        public Adapter( TextView textView)
        {
            this.mTextView = textView;
        }
        /**
         * One listener serves every row and recovers the row's pair from the view tag set in
         * onBindViewHolder; when a callback is set, mTextView is left untouched.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameValuePair nameValuePair = (NameValuePair) v.getTag() ;
                if(callBack != null )
                   callBack.call(nameValuePair,v);
                else {
                    mTextView.setTag(v.getTag());
                    mTextView.setText(nameValuePair.getName());
                }
                if(dialog != null)
                   dialog.dismiss();
            }
        };

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item,parent,false);
            ViewHolder viewHolder  = new ViewHolder(view);
            viewHolder.message = (TextView) view.findViewById(R.id.txt_message);
            viewHolder.line    = view.findViewById(R.id.line);
            viewHolder.item    = view.findViewById(R.id.btn_item);
            viewHolder.img_select  = view.findViewById(R.id.img_select);
            return viewHolder;
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, int position) {
            // The last row hides its divider line; INVISIBLE keeps the line's space in the layout.
            if(position == getCount() -1  )
                holder.line.setVisibility(View.INVISIBLE);
            else
                holder.line.setVisibility(View.VISIBLE);
            holder.message.setText(getItem(position).getName());
            holder.item.setOnClickListener(listener);
            holder.item.setTag(getItem(position));
            // Example: if the TextView shows "A" and the rows are "A" and "B", only row "A" gets
            // icon_select and "B" gets list_selector, which also resets recycled rows.
            if(getItem(position).getName().equals(mTextView.getText()) )
                holder.img_select.setBackgroundResource(R.drawable.icon_select);
            else
                holder.img_select.setBackgroundResource(R.drawable.list_selector);
        }

        /**
         * Holds the views found once in onCreateViewHolder so that binding does not look them up
         * again.
         */
        public class ViewHolder extends BaseListAdapter.ViewHolder {
            TextView message;
            View     line;
            View     item;
            View    img_select;
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
