package cn.solridor.im.huanxin.model;

/**
 * 环信联系人
 */
public class User {
}
