package com.velnovex.dev.blurapp.myfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnovex.dev.blurapp.customview.dialog.ConfirmDialog;
import com.tuandev.blurapp.R;

/**
 * Inflates the subclass's layout, binds its views and then runs its setup hook. Subclasses name
 * the hooks in different ways, so each name here falls through to the next one.
 */
public abstract class BaseFragment extends Fragment implements ConfirmDialog.ExitDialogListener {
    private Unbinder unbinder;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void setupViews() {
        initViews();
    }

    protected void initViews() {
        initFragment();
    }

    protected void initFragment() {
    }

    /** Called by MainActivity on back. */
    public void handleBack() {
        onBackPressed();
    }

    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onColorFragmentReady() {
    }

    @Override
    public void onCancelExit() {
    }

    /** Yes in the exit dialog: the editor is left for the screen below it. */
    @Override
    public void onDismissExit() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** The view is in its container here, so the setup hook may look views up through the activity. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void showConfirmDialog(@Nullable String title, @Nullable String content,
            @Nullable DialogInterface.OnClickListener onOK, @NonNull String textOK,
            @Nullable DialogInterface.OnClickListener onCancel, @NonNull String textCancel) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(textOK, onOK);
        builder.setNegativeButton(textCancel, onCancel);
        builder.show();
    }
}
