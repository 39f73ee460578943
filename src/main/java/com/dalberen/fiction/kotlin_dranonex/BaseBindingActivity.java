package com.dalberen.fiction.kotlin_dranonex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * An activity on a data-binding layout: onCreate sets {@link #setLayoutRes()} as content, keeps
 * its binding, then runs {@link #init()} and {@link #initData()}.
 */
public abstract class BaseBindingActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    private VB binding;

    public abstract int setLayoutRes();

    public abstract void init();

    public void initData() {
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, setLayoutRes());
        init();
        initData();
    }
}
