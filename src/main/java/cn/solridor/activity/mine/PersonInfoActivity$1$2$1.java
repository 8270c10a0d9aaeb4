package cn.solridor.activity.mine;

class PersonInfoActivity$1$2$1 implements Runnable {
    final PersonInfoActivity$1$2 outer;

    PersonInfoActivity$1$2$1(PersonInfoActivity$1$2 callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        this.outer.handler.activity.showLoadingBlocking("提交成功");
    }
}
