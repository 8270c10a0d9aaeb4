/*
 * Callback that LoadingDialog.showResult invokes just before its delayed dismiss.
 */
package cn.solridor.widget;

public abstract interface DismissCallback
{
  public abstract void onFinished();
}
