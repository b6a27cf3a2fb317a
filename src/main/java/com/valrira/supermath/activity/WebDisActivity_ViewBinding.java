package com.valrira.supermath.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

import viewbinding.ViewFinder;

public class WebDisActivity_ViewBinding implements Unbinder {
  private WebDisActivity target;

  public WebDisActivity_ViewBinding(WebDisActivity target, View source) {
    this.target = target;

    target.topbar = ViewFinder.findRequiredViewAsType(source, R.id.tb, "field 'topbar'", TopBar.class);
    target.webView = ViewFinder.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebDisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webView = null;
  }
}
