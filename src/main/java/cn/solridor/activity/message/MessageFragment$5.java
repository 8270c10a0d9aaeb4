package cn.solridor.activity.message;

import android.util.Pair;

import java.util.Comparator;

 /**
  * Sorts Pair<Long, EMConversation> by first in descending order. Equal times return 0.
  */
 class MessageFragment$5 implements Comparator {
 	MessageFragment$5(MessageFragment fragment) {
 		this.fragment = fragment;
 	}

 	// Newest last-message time first
 	public int compareByTime(Pair con1, Pair con2) {
 		// Compares the primitive values. == on two Long objects would compare references.
 		if (((Long) con1.first).longValue() == ((Long) con2.first).longValue())
 			return 0;
 		// Times 100 and 200: 200 sorts first.
 		if (((Long) con2.first).longValue() > ((Long) con1.first).longValue())
 			return 1;
 		else
 			return -1;
 	}

 	public int compare(Object obj, Object obj1) {
 		return compareByTime((Pair) obj, (Pair) obj1);
 	}

 	final MessageFragment fragment;
 }
