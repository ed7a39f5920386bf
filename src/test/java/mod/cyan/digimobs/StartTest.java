/*
 * Boots a server with one operator and checks that /bits balance succeeds and reports zero for a
 * new player.
 */
package mod.cyan.digimobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bootedModAnswersBitsBalance() {
        TestServer test = new TestServer();
        assertEquals(1, test.run(test.player, "/bits balance"));
        assertEquals("\u00a7aBits: 0", test.lastMessage(test.player));
    }
}
