// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

/**
 * Part of the backend stand-in: communities, buildings, areas, community reports and Baidu's nearby search.
 */
final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register() {
    }
}
