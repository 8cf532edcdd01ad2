/*
 * Shows a full-screen popup listing group-buy heads in a recycler view and reports which row was
 * tapped. newInstance keeps the context and list on the new instance. onCreateView fills an
 * adapter from that list and sets up two ways to close: tapping a head calls the select listener
 * with the row position and then dismisses, and the close image only dismisses. Every dismissal
 * passes through onDismiss, which tells the dismiss listener if one is set. setSelectListener
 * needs to have been called before a head can be tapped.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.groupgoods.GroupHeadVosBean;
import com.pelbetra.huiaj.ui.adapter.QuickSpellGroupAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

public class QuickSpellGroupDialog extends DialogFragment {

    EasyRecyclerView recyclerView;

    private List<GroupHeadVosBean> groups;

    private ImageView closeImage ;

    private LayoutInflater inflater;

    private Context context;

    private QuickSpellDismissListener dismissListener;

    private GroupSelectListener selectListener;

    /**
     * The list is stored by reference, so changes the caller makes to it before onCreateView are
     * what the adapter receives.
     */
    public static QuickSpellGroupDialog newInstance(Context context, List<GroupHeadVosBean> groups) {
        QuickSpellGroupDialog dialog = new QuickSpellGroupDialog();
        dialog.context = context;
        dialog.groups = groups;
        dialog.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This full-screen, no-title theme works with the transparent window background set in
        // onCreateView, so only the inflated layout itself is visible.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // What the caller hands in is kept on this instance only: a popup that the framework
        // recreates, as on a rotation, has none of it and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉标题栏并设为透明背景
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View view;
        if (groups == null || groups.size() == 0) {
            view = inflater.inflate(R.layout.quick_spell_group_dialog,container);
        } else {
            view = inflater.inflate(R.layout.quick_spell_group_dialog,container);
        }

        recyclerView = (EasyRecyclerView) view.findViewById(R.id.rec_quick_group_buy);
        closeImage = (ImageView) view.findViewById(R.id.iv_close_list);

        final QuickSpellGroupAdapter adapter = new QuickSpellGroupAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is filled from groups and nothing else here, so the position a head tap
        // reports is a row of this adapter.
        adapter.addAll(groups);
        adapter.setHeadClickListener(new QuickSpellGroupAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(int position) {
                 // The select listener runs before dismiss, so the caller receives the position
                 // before onDismissed reaches the dismiss listener.
                 selectListener.onGroupSelected(position);
                 dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to VdsAgent before the popup closes.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        // 禁止外部点击
        getDialog().setCanceledOnTouchOutside(false);
        // With both settings off, neither the back key nor an outside touch closes the popup, so a
        // head tap or the close image is the only way out.
        setCancelable(false);
        return  view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Swallowing IllegalStateException means a call made after the host has saved its state
        // shows nothing instead of crashing, and the caller gets no signal that it failed.
        try {
            super.show(manager,tag);
        } catch (IllegalStateException e) {
            //ignore 在已经退出当前activity后，仍然调用show（）
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The null check lets the popup be used without a dismiss listener.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setDismissListener(QuickSpellDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelectListener(GroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface GroupSelectListener{
        /**
         * index is the adapter position of the tapped head.
         */
        void onGroupSelected(int index);
    }

    public interface QuickSpellDismissListener {
        void onDismissed();
    }
}
