/*
 * Stub server, chat domain (stands for the app's backend): the chat persons of getImPersons are
 * answered by UserApi; the chat itself is the in-process chat replacement (stubs/sdk com.easemob),
 * so nothing more is registered here.
 */
package cn.solridor.server;

class ImApi {

	static void register() {
	}
}
