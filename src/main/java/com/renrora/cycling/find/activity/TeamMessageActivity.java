/*
 * Loads motorcade messages, or a TeamItem list shown together with the ll_parent_data_no panel
 * when a reply's result_type is "2". Two SimpleListViewControls share one list view: one over
 * TeamAdapter for type "2" and one over TeamMessageAdapter for type "1". A single handler reads
 * result_type from each reply and then forwards every callback to the control that matches the
 * stored type. getPage and getPerPage take paging from that same control. When messages exist, a
 * clear action appears in the title bar; clearing resets both controls and reloads.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.ClearMessageDialog;
import com.renrora.cycling.find.adapter.TeamAdapter;
import com.renrora.cycling.find.adapter.TeamMessageAdapter;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.find.model.TeamMessageItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class TeamMessageActivity extends SimpleTitleActivity {


    @InjectView(R.id.listview)
    SimpleXListView listview;
    @InjectView(R.id.ll_parent_data_no)
    LinearLayout llParentDataNo;
    /**
     * Control used for result_type "2", backed by TeamAdapter.
     */
    SimpleListViewControl<TeamItem> simpleListViewControlNoData;

    SimpleListViewControl<TeamMessageItem> simpleListViewControl;

    /**
     * Created in onCreate before the first getData, which passes it to every message request.
     */
    SimpleHttpResponHandler<Object> simpleHttpResponHandler;


    /**
     * Starts empty, so before the first reply no control gets start, tag or result callbacks, and
     * paging falls back to "0" and "10".
     */
    String result_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_message);
        setCenterTitle(R.string.activity_team_message_title);
        TeamAdapter teamAdapter = new TeamAdapter((BaseActivity) getActivity());
        // Both controls wrap the same list view and parent, and the handler moves the list between
        // them by calling resetAdapter when the mode changes.
        simpleListViewControlNoData = new SimpleListViewControl<TeamItem>((FrameLayout) listview.getParent(), listview, teamAdapter);
        simpleListViewControlNoData.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // 初始化数据

        initNoData();

        // simpleListViewControl must already exist from initNoData, because the handler's type "1"
        // branches call it.
        simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {

            // Headers of the most recent successful reply. They are never cleared, so after any
            // success onFailure treats later failures as empty results.
            Map<String, String> headers;

            @Override
            public void onSucessBody(String body) {

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // With stored "" and a reply of "1", the type becomes "1"; a later reply of
                    // "2" switches it to "2". Once "0" has been stored, later replies leave it at
                    // "0".
                    String tmp = jsonObject.getString("result_type");

                    if(!"0".equals(result_type))
                    {
                        result_type = tmp;
                    }


                    // Switching to "2" while the panel is hidden means the message control held
                    // the list, so the team control's adapter is reset before the panel is shown.
                    // Switching away from "2" does the reverse for the message control.
                    if ("2".equals(result_type)) {
                        if(!llParentDataNo.isShown())
                        {
                            simpleListViewControlNoData.resetAdapter();
                        }

                        llParentDataNo.setVisibility(View.VISIBLE);

                    } else {
                        if(llParentDataNo.isShown())
                        {
                            simpleListViewControl.resetAdapter();
                        }
                        llParentDataNo.setVisibility(View.GONE);


                    }

                } catch (Exception e) {

                }



                // If the body is not JSON or has no result_type, the stored type stays the same
                // and the body still goes to the base handler. The type is updated before this
                // call, so anything the base call triggers routes by the new type.
                super.onSucessBody(body);
            }

            @Override
            public void onStart() {
                super.onStart();
                // On the first request result_type is still "", so neither control gets onStart.
                if ("2".equals(result_type)) {
                   simpleListViewControlNoData.onStart();

                } else if ("1".equals(result_type)) {
                    simpleListViewControl.onStart();
                }

            }

            @Override
            public String getTag() {

                // The request tag comes from the active control, or from the base handler when no
                // type matches.
                if ("2".equals(result_type)) {
                    return simpleListViewControlNoData.getTag();

                } else if ("1".equals(result_type)) {
                    return simpleListViewControl.getTag();
                }

                return super.getTag();
            }

            @Override
            public void onSucess(Map<String, String> headers, String info) {
                // A raw-string success is passed to the active control without parsing, and the
                // headers are kept for onFailure.
                super.onSucess(headers, info);
                if ("2".equals(result_type)) {
                    simpleListViewControlNoData.onSucess(headers, info);

                } else if ("1".equals(result_type)) {
                    simpleListViewControl.onSucess(headers, info);
                }
                this.headers = headers;
            }

            @Override
            public void onSucess(Map<String, String> headers, Object o) {
                super.onSucess(headers, o);
                this.headers = headers;

                if ("2".equals(result_type)) {

                    try {
                        String info = o.toString();
                        // fastjson parses the body into the active mode's list type. A parse
                        // failure is only printed, so the control gets no onSucess call for that
                        // reply.
                        ArrayList<TeamItem> list = JSON.parseObject(info, new TypeReference<ArrayList<TeamItem>>() {
                        });
                        simpleListViewControlNoData.onSucess(headers, list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if ("1".equals(result_type)) {

                    try {
                        String info = o.toString();
                        ArrayList<TeamMessageItem> list = JSON.parseObject(info, new TypeReference<ArrayList<TeamMessageItem>>() {
                        });
                        simpleListViewControl.onSucess(headers, list);

                        // The clear action is added only in type "1" with at least one message,
                        // and it is removed only after a successful clear.
                        if (list.size() > 0) {
                            showTitleRight();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSucessEmpty(Map<String, String> headers) {
                super.onSucessEmpty(headers);
                this.headers = headers;
                // An empty success goes to the active control, and its headers are kept like those
                // of any other success.
                if ("2".equals(result_type)) {
                    simpleListViewControlNoData.onSucessEmpty(headers);

                } else if ("1".equals(result_type)) {
                    simpleListViewControl.onSucessEmpty(headers);
                }
            }

            @Override
            public void onException(Throwable error) {
                super.onException(error);
                if ("2".equals(result_type)) {
                    simpleListViewControlNoData.onException(error);

                } else if ("1".equals(result_type)) {
                    simpleListViewControl.onException(error);
                }

            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);

                // Once headers are stored, a failure is reported as an empty result instead of an
                // error. For example, after one page loads, a failing next page reaches the active
                // control as onSucessEmpty.
                if (headers != null) {
                    if ("2".equals(result_type)) {
                        simpleListViewControlNoData.onSucessEmpty(headers);

                    } else if ("1".equals(result_type)) {
                        simpleListViewControl.onSucessEmpty(headers);
                    }
                } else {
                    if ("2".equals(result_type)) {
                        simpleListViewControlNoData.onFailure(message);

                    } else if ("1".equals(result_type)) {
                        simpleListViewControl.onFailure(message);
                    }
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // As with onStart, a type of "" or "0" reaches neither control.
                if ("2".equals(result_type)) {
                   simpleListViewControlNoData.onFinish();

                } else if ("1".equals(result_type)) {
                   simpleListViewControl.onFinish();
                }

            }

            void showTitleRight() {
                // Sets the right title text and a click handler that opens ClearMessageDialog.
                // Confirming sends FindApi.clearMotorcadeMessage, with a toast view control that
                // shows the dialog_team_quit_message text on success.
                TeamMessageActivity.this.getHeadBar().setRightTitle(R.string.activity_team_message_right_title);
                TeamMessageActivity.this.getHeadBar().setRightOnClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClearMessageDialog topicDialog = new ClearMessageDialog(TeamMessageActivity.this.getActivity());
                        topicDialog.show();
                        topicDialog.setConfirmOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(TeamMessageActivity.this.getActivity());
                                viewContorl.setSucessMessage(TeamMessageActivity.this.getString(R.string.dialog_team_quit_message));
                                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                                    @Override
                                    public void onlySucess() {
                                        super.onlySucess();
                                        // After a clear succeeds, the right action is removed,
                                        // both controls are reset and the list reloads.
                                        // result_type is kept, so the reload uses the reset paging
                                        // of the same mode.
                                        TeamMessageActivity.this.getHeadBar().setRightTitle("");
                                        TeamMessageActivity.this.getHeadBar().setRightOnClickListner(null);
                                        simpleListViewControlNoData.reset();
                                        simpleListViewControl.reset();
                                        TeamMessageActivity.this.getData();
                                    }
                                };
                                simpleHttpResponHandler.setViewContorl(viewContorl);
                                FindApi api = FindApi.clearMotorcadeMessage(TeamMessageActivity.this.getActivity(), simpleHttpResponHandler);
                                api.start();

                            }
                        });
                    }
                });
            }
        };

        getData();

    }

    /**
     * Builds the type "1" control over TeamMessageAdapter on the same list view, with refresh
     * wired to getData.
     */
    void initNoData() {

        TeamMessageAdapter teamAdapter = new TeamMessageAdapter(this);
        simpleListViewControl = new SimpleListViewControl<TeamMessageItem>((FrameLayout) listview.getParent(), listview, teamAdapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }

    void getData() {
        // Page and page size come from the control that matches result_type.
        FindApi api = FindApi.getMotorcadeMessage(getActivity(), getPage(), getPerPage(), simpleHttpResponHandler);
        api.start();
    }

    String getPage() {
        if ("2".equals(result_type)) {
            return simpleListViewControlNoData.getPage() + "";

        } else if ("1".equals(result_type)) {
            return simpleListViewControl.getPage() + "";
        }
        // For example, with result_type "" or "0" the request asks for page "0" with "10" per
        // page.
        return "0";

    }

    String getPerPage() {
        if ("2".equals(result_type)) {
            return simpleListViewControlNoData.getPerPage() + "";

        } else if ("1".equals(result_type)) {
            return simpleListViewControl.getPerPage() + "";
        }
        return "10";

    }


}
