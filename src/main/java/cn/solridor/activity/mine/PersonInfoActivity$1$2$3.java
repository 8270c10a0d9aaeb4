package cn.solridor.activity.mine;

class PersonInfoActivity$1$2$3 implements Runnable {
    final PersonInfoActivity$1$2 outer;
    final String message;
    final int errorCode;

    PersonInfoActivity$1$2$3(PersonInfoActivity$1$2 callback, String message, int errorCode) {
        this.outer = callback;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.outer.handler.activity.showLoadingBlocking(this.message + "错误码:" + this.errorCode);
    }
}
