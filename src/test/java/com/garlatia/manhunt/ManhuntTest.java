/*
 * Plays scripted sessions of the manhunt commands and compares all server output with fixed
 * transcripts. A line starting with a slash is a console command, a name followed by a slash
 * command is that player's command, and other lines are console actions such as move, tick,
 * travel, kill or inv.
 */
package com.garlatia.manhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;

/** Each test plays a fresh game, with Alex (an op) and Steve online. */
class ManhuntTest {
    /**
     * Returns all output, command replies and inv listings alike, in the order printed.
     */
    private static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.launch(new StringReader("join Alex op\njoin Steve\n" + String.join("\n", lines)), new PrintStream(out, true));
        return out.toString();
    }

    @Test
    void whosTheRunner() throws Exception {
        // Steve is not an op, yet he may still ask who the runner is.
        assertEquals("""
            [Alex] Set new runner: Alex
            [Steve] Runner is Alex
            """, play("Alex /manhunt setrunner Alex", "Steve /manhunt whostherunner"));
    }

    @Test
    void setRunner() throws Exception {
        // Steve fails the op requirement, which is reported as an unknown command; Bob never
        // joined, so the player lookup fails; naming the current runner again is refused.
        assertEquals("""
            [Steve] Unknown or incomplete command
            [Steve] There is no runner
            [Alex] No player was found
            [Alex] Set new runner: Steve
            [Alex] Player is already a runner
            """, play("Steve /manhunt setrunner Steve", "Steve /manhunt whostherunner", "Alex /manhunt setrunner Bob",
            "Alex /manhunt setrunner Steve", "Alex /manhunt setrunner Steve"));
    }

    @Test
    void removeRunner() throws Exception {
        // Console lines answer as [console]; removing a player who is not the runner keeps Alex as
        // the runner.
        assertEquals("""
            [console] Set new runner: Alex
            [console] Player is not the runner
            [console] Removed runner: Alex
            [Steve] There is no runner
            """, play("/manhunt setrunner Alex", "/manhunt removerunner Steve", "/manhunt removerunner Alex",
            "Steve /manhunt whostherunner"));
    }

    @Test
    void getCompass() throws Exception {
        // The runner is refused a compass; a hunter gets only one, even after swap moves it to the
        // off hand; the console gets no reply.
        assertEquals("""
            [console] Set new runner: Alex
            [Alex] You can't track yourself
            [Steve] Given hunter's compass
            [Steve] You already have the compass
            [Steve] You already have the compass
            Steve: [], off hand: compass tagged
            """, play("/manhunt setrunner Alex", "Alex /manhunt getcompass", "Steve /manhunt getcompass",
            "Steve /manhunt getcompass", "swap Steve", "Steve /manhunt getcompass", "/manhunt getcompass", "inv Steve"));
    }

    @Test
    void compassTracksTheRunner() throws Exception {
        // The plain given compass is never changed; Steve's tagged one updates on the 20th tick,
        // not the 19th, then follows Alex's move after 20 more ticks; by then Alex's own compass
        // is gone.
        assertEquals("""
            [Alex] Given hunter's compass
            [Steve] Given hunter's compass
            [Alex] Set new runner: Alex
            Steve: [compass tagged, compass]
            Steve: [compass "Tracking Alex" tagged -> minecraft:overworld 5 70 -3, compass]
            Alex: []
            Steve: [compass "Tracking Alex" tagged -> minecraft:overworld 8 70 1, compass]
            """, play("Alex /manhunt getcompass", "Steve /manhunt getcompass", "give Steve compass",
            "Alex /manhunt setrunner Alex", "move Alex 5 70 -3", "tick 19", "inv Steve", "tick 1", "inv Steve", "inv Alex",
            "move Alex 8 70 1", "tick 20", "inv Steve"));
    }

    @Test
    void deathAndRespawn() throws Exception {
        // Only the plain compass is reported dropped on death, and the respawned Steve holds a
        // tagged one again; after the next 20 ticks it points at Alex's respawn position, 0 64 0.
        assertEquals("""
            [Steve] Given hunter's compass
            [Alex] Set new runner: Alex
            Steve dropped compass
            Steve: [compass tagged]
            Steve: [compass "Tracking Alex" tagged -> minecraft:overworld 0 64 0]
            """, play("Steve /manhunt getcompass", "give Steve compass", "Alex /manhunt setrunner Alex",
            "move Alex 30 64 30", "kill Steve", "inv Steve", "kill Alex", "tick 20", "inv Steve"));
    }

    @Test
    void runnerChangesDimensionAndLeaves() throws Exception {
        // In the nether the compass is renamed and has no target; back in the overworld it aims at
        // 1 2 3; after Alex leaves it keeps that target under a new name, and no runner remains.
        assertEquals("""
            [Steve] Given hunter's compass
            [Alex] Set new runner: Alex
            Steve: [compass "Player is untrackeable or in another dimension" tagged]
            Steve: [compass "Tracking Alex" tagged -> minecraft:overworld 1 2 3]
            Steve: [compass "There is no runner to track" tagged -> minecraft:overworld 1 2 3]
            [Steve] There is no runner
            """, play("Steve /manhunt getcompass", "Alex /manhunt setrunner Alex", "travel Alex the_nether", "tick 20",
            "inv Steve", "travel Alex overworld", "move Alex 1 2 3", "tick 20", "inv Steve", "leave Alex", "tick 20",
            "inv Steve", "Steve /manhunt whostherunner"));
    }
}
