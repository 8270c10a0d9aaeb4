/*
 * Gathers what an order confirmation carries: an HdRqPostTaskNew request, local and network
 * picture lists, local and network audio strings, and flags for pictures, local audio and voice.
 * It is a plain serializable bean, and the flags are set separately from the lists rather than
 * derived from them, so callers must keep the two consistent.
 */
package cn.solridor.model;

import cn.solridor.net.bean.request.HdRqPostTaskNew;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrders implements Serializable {
	private List<String> netPics;

	private boolean hasPic;
	private boolean hasLocalAudio;
	private boolean isVoice;

	private HdRqPostTaskNew postTaskRequest;
	private List<String> localPics;
	private String localAudios;
	private String netAudios;

	public ConfirmOrders() {

	}

	public String getLocalAudios() {
		return localAudios;
	}

	public List<String> getLocalPics() {
		return localPics;
	}

	public String getNetAudios() {
		return netAudios;
	}

	public List<String> getNetPics() {
		return netPics;
	}

	public HdRqPostTaskNew getPostTaskRequest() {
		return postTaskRequest;
	}

	public boolean isHasLocalAudio() {
		return hasLocalAudio;
	}

	public boolean isHasPic() {
		return hasPic;
	}

	public boolean isVoice() {
		return isVoice;
	}

	public void setHasLocalAudio(final boolean hasLocalAudio) {
		this.hasLocalAudio = hasLocalAudio;
	}

	public void setHasPic(final boolean hasPic) {
		this.hasPic = hasPic;
	}

	/**
	 * Under JavaBeans naming the getter isVoice and the setter setIsVoice imply different property
	 * names, so reflective mappers may not pair them.
	 */
	public void setIsVoice(final boolean isVoice) {
		this.isVoice = isVoice;
	}

	public void setLocalAudios(final String localAudios) {
		this.localAudios = localAudios;
	}

	public void setLocalPics(final List<String> localPics) {
		this.localPics = localPics;
	}

	public void setNetAudios(final String netAudios) {
		this.netAudios = netAudios;
	}

	public void setNetPics(final List<String> netPics) {
		this.netPics = netPics;
	}

	public void setPostTaskRequest(final HdRqPostTaskNew postTaskRequest) {
		this.postTaskRequest = postTaskRequest;
	}

}
