/*
 * Lists system messages page by page and lets them all be cleared. A SimpleListViewControl keeps
 * the paging state and also acts as the response handler for the fetch in getData, which is called
 * from onCreate and from every refresh callback of the control. Its onSucess override shows a
 * right title-bar action only when the returned page has items. That action opens a confirm dialog
 * whose confirm button sends the clear request. A successful clear removes the action, resets the
 * list control and fetches again.
 */
package com.renrora.cycling.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.dialog.ClearMessageDialog;
import com.renrora.cycling.my.adapter.SystemMessageAdapter;
import com.renrora.cycling.my.model.SystemMessageItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends SimpleTitleActivity {
    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleHttpResponHandler<Object> simpleHttpResponHandler;
    SystemMessageAdapter adapter;
    List<Map<String, Object>> data = new ArrayList<>();
    List<Map<String, String>> listmap;

    SimpleListViewControl<SystemMessageItem> simpleListViewControl;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        getHeadBar().setCenterTitle(R.string.activity_system_message_title);
        listmap = new ArrayList<>();

        // The list view's parent must be a FrameLayout or the cast fails, and listview must
        // already be injected here because it is dereferenced.
        SystemMessageAdapter adapter = new SystemMessageAdapter(this);
        simpleListViewControl = new SimpleListViewControl<SystemMessageItem>((FrameLayout) listview.getParent(), listview, adapter) {
            @Override
            public void onSucess(Map<String, String> headers, ArrayList<SystemMessageItem> list) {
                super.onSucess(headers, list);
                // A null or empty page removes the clear action, while a page with at least one
                // item installs it; only the page just returned is checked.
                if (list != null&&list.size()>0) {
                    getHeadBar().setRightTitle(R.string.activity_system_message_click);
                    getHeadBar().setRightOnClickListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClearMessageDialog clearMessageDialog = new ClearMessageDialog(getActivity());
                            clearMessageDialog.show();
                            clearMessageDialog.setConfirmOnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The toast control is attached to the handler below, so the
                                    // success message set here belongs to the clear request.
                                    SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<Object>(getActivity());
                                    simpleToastViewContorl.setSucessMessage(getString(R.string.activity_system_message_clear));
                                    SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                                        @Override
                                        public void onlySucess() {
                                            super.onlySucess();
                                            // The action is removed before the refetch, so the bar
                                            // has no clear action until a returned page has items.
                                            getHeadBar().setRightTitle("");
                                            getHeadBar().setRightOnClickListner(null);
                                            // reset comes before getData, so the fetch reads the
                                            // control's page values after the reset rather than
                                            // the paging reached before the clear.
                                            simpleListViewControl.reset();
                                            getData();
                                        }
                                    };
                                    simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
                                    MyApi api = MyApi.clearSystemMessage(getActivity(), simpleHttpResponHandler);
                                    api.start();
                                }
                            });
                        }
                    });
                } else {
                    getHeadBar().setRightTitle("");
                    getHeadBar().setRightOnClickListner(null);
                }
            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    void getData() {
        // Page number and page size come from the list control and are sent as strings. The
        // control itself receives the response, so results reach the onSucess override above.
        MyApi api = MyApi.getSystemMessage(getActivity(), simpleListViewControl.getPage() + "", simpleListViewControl.getPerPage() + "", simpleListViewControl);
        api.start();
    }

}
