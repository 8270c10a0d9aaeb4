/*
 * Callback for a result of type T: success receives the parsed response, five methods report
 * separate kinds of failure.
 */
package cn.solridor.utils.net;

public interface ICallBackListener<T> {

    /**
     * 成功
     */
    void success(T response);

    /**
     * 无网络
     */
    void noNet(String s);

    /**
     * 超时
     */
    void timeOut(String s);

    /**
     * 解析错误
     */
    void jsonError(String error);

    /**
     * 其它错误
     */
    void error(String s);

    /**
     * 未登录
     */
    void loginFail(Object response);
}
