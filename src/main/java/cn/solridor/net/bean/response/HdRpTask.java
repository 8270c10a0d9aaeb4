/*
 * Holds one task record as a plain serializable bean of thirty fields. Each getter returns its
 * field as stored, and each setter overwrites it, with no checks or conversions in between.
 * HdRpTaskes wraps one instance as its data. Nothing here requires an order of calls, and a field
 * that is never set stays null.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * 单个模块
 */
public class HdRpTask implements Serializable {
    /**
     * Every field except actors is a String, so count-, time- or amount-like values such as
     * actornum, likes or amount reach callers unparsed, and a reader must convert them and handle
     * non-numeric text itself.
     */
    private String actornum;
    /**
     * This is the only field that is not a String; Java serialization of a task with a non-null
     * array needs HdRpTaskActor to be Serializable as well, or writing the task fails.
     */
    private HdRpTaskActor[] actors;
    private String address;
    private String amount;
    private String audioUrl;
    private String avatar;
    private String city;
    private String commented;
    private String createtime;
    private String desc;
    private String distance;
    private String duration;
    private String follow;
    private String fromcall;
    /**
     * images is one String rather than a list, so any multiple values have to be packed into that
     * single text by whoever sets it and split apart by whoever reads it.
     */
    private String images;
    private String joined;
    private String likes;
    private String location;
    private String nick;
    private String owner;
    private String partners;
    private String sex;
    private String state;
    private String suid;
    private String tid;
    private String time;
    private String tip;
    private String tocall;
    private String type;
    private String uid;

    /**
     * Getters apply no defaults: a field that was never set is returned as null, so callers must
     * check for null before use.
     */
    public String getActornum(){
        return actornum;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this task's actors;
     * it is null when never set.
     */
    public HdRpTaskActor[] getActors(){
        return actors;
    }

    public String getAddress(){
        return address;
    }

    public String getAmount(){
        return amount;
    }

    public String getAudioUrl(){
        return audioUrl;
    }

    public String getAvatar(){
        return avatar;
    }

    public String getCity(){
        return city;
    }

    public String getCommented(){
        return commented;
    }

    public String getCreatetime(){
        return createtime;
    }

    public String getDesc(){
        return desc;
    }

    public String getDistance(){
        return distance;
    }

    public String getDuration(){
        return duration;
    }

    public String getFollow(){
        return follow;
    }

    public String getFromcall(){
        return fromcall;
    }

    public String getImages(){
        return images;
    }

    public String getJoined(){
        return joined;
    }

    public String getLikes(){
        return likes;
    }

    public String getLocation(){
        return location;
    }

    public String getNick(){
        return nick;
    }

    public String getOwner(){
        return owner;
    }

    public String getPartners(){
        return partners;
    }

    public String getSex(){
        return sex;
    }

    public String getState(){
        return state;
    }

    public String getSuid(){
        return suid;
    }

    public String getTid(){
        return tid;
    }

    public String getTime(){
        return time;
    }

    public String getTip(){
        return tip;
    }

    public String getTocall(){
        return tocall;
    }

    public String getType(){
        return type;
    }

    public String getUid(){
        return uid;
    }

    /**
     * Setters store the argument as given, including null or empty text, and replace any earlier
     * value without validation.
     */
    public void setActornum(String actornum){
        this.actornum = actornum;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through getActors.
     */
    public void setActors(HdRpTaskActor[] actors){
        this.actors = actors;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public void setAudioUrl(String audioUrl){
        this.audioUrl = audioUrl;
    }

    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    public void setCity(String city){
        this.city = city;
    }

    public void setCommented(String commented){
        this.commented = commented;
    }

    public void setCreatetime(String createtime){
        this.createtime = createtime;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public void setDistance(String distance){
        this.distance = distance;
    }

    public void setDuration(String duration){
        this.duration = duration;
    }

    public void setFollow(String follow){
        this.follow = follow;
    }

    public void setFromcall(String fromcall){
        this.fromcall = fromcall;
    }

    public void setImages(String images){
        this.images = images;
    }

    public void setJoined(String joined){
        this.joined = joined;
    }

    public void setLikes(String likes){
        this.likes = likes;
    }

    public void setLocation(String location){
        this.location = location;
    }

    public void setNick(String nick){
        this.nick = nick;
    }

    public void setOwner(String owner){
        this.owner = owner;
    }

    public void setPartners(String partners){
        this.partners = partners;
    }

    public void setSex(String sex){
        this.sex = sex;
    }

    public void setState(String state){
        this.state = state;
    }

    public void setSuid(String suid){
        this.suid = suid;
    }

    public void setTid(String tid){
        this.tid = tid;
    }

    public void setTime(String time){
        this.time = time;
    }

    public void setTip(String tip){
        this.tip = tip;
    }

    public void setTocall(String tocall){
        this.tocall = tocall;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setUid(String uid){
        this.uid = uid;
    }
}
