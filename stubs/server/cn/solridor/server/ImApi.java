package cn.solridor.server;

/** Stub-server endpoints of the social helper (see /work/coord/CONTRACT.md). */
class ImApi {

	static void register() {
	}
}
