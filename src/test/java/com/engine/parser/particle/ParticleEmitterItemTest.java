/*
 * Tests the particle emitter item through createFromMap with parsed model attributes, runCommand
 * as scripts drive it, and the particles its view holds after draw calls. The worked positions,
 * counts and colours rely on exact elapsed times between frames, taken from a Robolectric clock
 * that SystemClock.sleep advances. Each test gets a fresh item, and boosting before any map is
 * applied is expected to fill a default maximum of 100 particles.
 */
package com.engine.parser.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;

import com.engine.parser.core.ParserContext;
import com.engine.parser.core.item.view.particle.ParticleParams.Particle;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.Themes;
import theme_engine.script.CommandParser.Variable;
import theme_engine.script.ScriptContext;

@RunWith(RobolectricTestRunner.class)
public class ParticleEmitterItemTest {
    private final ParticleEmitterItem item = new ParticleEmitterItem(new ParserContext(), "sparks", 1);

    /**
     * The attributes of a parsed model.
     */
    private static Map attributes(String attributes) throws Exception {
        // The attributes come through the theme parser, so every value arrives as a String, as
        // Model.create stores it.
        return Themes.parse(new ScriptContext(), "<Model name=\"sparks\" " + attributes + "/>", null).getAttributes();
    }

    private List particles() {
        return item.getView().getParticles();
    }

    private Particle particle(int i) {
        return (Particle) particles().get(i);
    }

    private List frameAfter(long millis) {
        // Sleeping first lets the draw see the given time pass; the list returned is the one after
        // that frame.
        SystemClock.sleep(millis);
        item.draw();
        return particles();
    }

    @Test
    public void createFromMapAppliesEveryAttributeInOneBatch() throws Exception {
        Map map = attributes("particlesMax=\"4\" generatorInterval=\"200\" generatorPercentagePerFrame=\"1\" "
                + "emitterCount=\"3\" particleLifespan=\"1000\" particleLifeVariance=\"0\" "
                + "particleStartPositionXMin=\"1\" particleStartPositionXMax=\"2\" particleStartPositionYMin=\"3\" "
                + "particleStartPositionYMax=\"4\" particleStartPositionZMin=\"5\" particleStartPositionZMax=\"6\" "
                + "particleStartSpeedXMin=\"10\" particleStartSpeedXMax=\"10\" particleStartSpeedYMin=\"20\" "
                + "particleStartSpeedYMax=\"20\" particleStartSpeedZMin=\"30\" particleStartSpeedZMax=\"30\" "
                + "particleStartRotationMin=\"10\" particleStartRotationMax=\"20\" particleGravityY=\"-10\" "
                + "particleFadingInAnimationTime=\"100\" particleFadingOutAnimationTime=\"200\" "
                + "particleWidth=\"8\" particleWidthVariance=\"0\" particleHeight=\"50\" particleHeightVariance=\"0\" "
                + "isParticleSquareSize=\"true\" isParticleCrossFlip=\"TRUE\" particleStartSizeScale=\"1\" "
                + "particleStartSizeScaleVariance=\"0\" particleEndSizeScale=\"3\" particleEndSizeScaleVariance=\"0\" "
                + "particleFloatingSpeedXVariance=\"5\" particleStartColor=\"#FF0000\" particleEndColor=\"#800000FF\" "
                + "particleStartAlphaMin=\"128\" particleStartAlphaMax=\"128\" particleType=\"star\"");
        // Boosting fills the default 100 particles; applying particlesMax 4 is then expected to
        // cut the live list to 4 at once.
        item.startBoosting();
        assertEquals(100, particles().size());
        assertTrue(item == ParticleEmitterItem.createFromMap(map, item));
        assertEquals(4, particles().size());

        item.killAllParticleItems(true);
        item.startBoosting();
        item.draw();
        float[][] born = new float[4][];
        // Each new particle is checked at birth: inside every start range, rotation within 10 to
        // 20, height equal to the width 8 since square size is on, red from #FF0000, and alpha 0
        // since the fade-in has just begun.
        for (int i = 0; i < 4; i++) {
            Particle p = particle(i);
            born[i] = new float[] {p.getX(), p.getY(), p.getZ()};
            assertTrue(p.getX() >= 1 && p.getX() <= 2 && p.getY() >= 3 && p.getY() <= 4 && p.getZ() >= 5 && p.getZ() <= 6);
            assertTrue(p.getRotationZ() >= 10 && p.getRotationZ() <= 20);
            assertEquals(8f, p.getHeight(), 0f);
            assertEquals(1f, p.getColor().r, 0f);
            assertEquals(0f, p.getColor().a, 0f);
            assertEquals("star", p.getType());
            // "TRUE" is expected to read as true, so the flag ignores case.
            assertTrue(p.isCrossFlip());
        }
        frameAfter(500);
        Set drift = new HashSet();
        for (int i = 0; i < 4; i++) {
            Particle p = particle(i);
            // Worked: after 0.5 s the x moved, divided by 0.5, less the start speed 10, gives the
            // floating speed, expected within the variance of 5 either way.
            float floating = (p.getX() - born[i][0]) / 0.5f - 10f;
            assertTrue(floating >= -5 && floating <= 5);
            drift.add(floating);
            // Worked: y starts at speed 20 under gravity -10, so after t = 0.5 it moves 20 * 0.5 -
            // 10 * 0.25 / 2 = 8.75; z moves 30 * 0.5 = 15.
            assertEquals(born[i][1] + 20 * 0.5f - 10 * 0.25f / 2, p.getY(), 1e-4f);
            assertEquals(born[i][2] + 15f, p.getZ(), 1e-4f);
            // Width scales from 1 to 3 over the 1000 ms life, so at half life it is 8 * 2 = 16;
            // blue is halfway from 0 in #FF0000 to 1 in #800000FF.
            assertEquals(16f, p.getWidth(), 1e-4f);
            assertEquals(0.5f, p.getColor().b, 0.01f);
            // The colour alpha is halfway from 1 toward the end colour's 128/255, then scaled by
            // the start alpha 128/255.
            assertEquals((1 + (128 / 255f - 1) / 2) * 128 / 255f, p.getColor().a, 0.01f);
        }
        // More than one distinct drift shows each particle gets its own random floating speed.
        assertTrue(drift.size() > 1);

        item.killAllParticleItems(true);
        item.startEmitter(0f, 0f);
        // Worked: emitterCount 3 and interval 200 ms give 3 particles in the first frame, none 100
        // ms later, and at 200 ms a new batch that the maximum of 4 caps at one more.
        assertEquals(3, frameAfter(0).size());
        assertEquals(3, frameAfter(100).size());
        assertEquals(4, frameAfter(100).size());
    }

    @Test
    public void aBadNumberOrColourThrowsBeforeTheBatchIsApplied() throws Exception {
        item.startBoosting();
        // Each entry holds one bad value: a fractional or space-padded integer, a fractional
        // alpha, a word for a number, or a colour that is not one.
        String[] bad = {"particlesMax=\"3\" particleLifespan=\"1.5\"", "particlesMax=\"3\" generatorInterval=\" 5\"",
            "particlesMax=\"3\" particleStartAlphaMin=\"128.5\"", "particlesMax=\"3\" particleGravityX=\"down\"",
            "particlesMax=\"3\" particleEndColor=\"reddish\"", "particlesMax=\"3\" particleStartColor=\"#12\""};
        for (String attributes : bad) {
            try {
                ParticleEmitterItem.createFromMap(attributes(attributes), item);
                fail(attributes);
            } catch (IllegalArgumentException expected) {
            }
            // The particlesMax 3 beside each bad value must not be applied, so the 100 boosted
            // particles remain.
            assertEquals(100, particles().size());
        }
    }

    @Test
    public void runCommandChangesTheEmitterByScriptCommands() {
        // These commands give null; the float 2.9 is expected to set a maximum of 2, so it is
        // truncated.
        assertNull(item.runCommand("setMaxParticles", new Variable(2.9f)));
        item.runCommand("setParticleStartColor", new Variable("#00FF00"));
        item.runCommand("setParticleType", new Variable("dot"));
        item.runCommand("setIsParticleSquareSize", Variable.valueOf("true"));
        item.runCommand("setParticleWidth", new Variable(6f));
        item.runCommand("startBoosting");
        assertEquals(2, particles().size());
        assertEquals(1f, particle(1).getColor().g, 0f);
        assertEquals(0f, particle(1).getColor().r, 0f);
        assertEquals("dot", particle(1).getType());
        // Square size makes the height follow the width 6.
        assertEquals(6f, particle(1).getHeight(), 0f);
        item.runCommand("killAllParticleItems", Variable.valueOf("true"));
        assertEquals(0, particles().size());
        // The two numbers are the x and y where the new particles are born.
        item.runCommand("startEmitter", new Variable(5f), new Variable(6f));
        assertEquals(1, frameAfter(0).size());
        assertEquals(5f, particle(0).getX(), 0f);
        assertEquals(6f, particle(0).getY(), 0f);
    }

    @Test
    public void startedParticlesAreBornAtThePointMoveAndEndWithTheirLife() throws Exception {
        ParticleEmitterItem.createFromMap(attributes("particlesMax=\"5\" generatorInterval=\"100\" "
                + "emitterCount=\"2\" particleLifespan=\"300\" particleStartSpeedXMin=\"100\" "
                + "particleStartSpeedXMax=\"100\" particleGravityY=\"-200\""), item);
        item.startEmitter(50f, 60f);
        assertEquals(2, frameAfter(0).size());
        assertEquals(50f, particle(0).getX(), 0f);
        assertEquals(60f, particle(0).getY(), 0f);
        assertEquals(4, frameAfter(100).size());
        // Worked: at speed 100 and gravity -200, after 0.1 s x is 50 + 100 * 0.1 = 60 and y is 60
        // - 200 * 0.01 / 2 = 59; particle 2, from the second batch, starts at 50.
        assertEquals(60f, particle(0).getX(), 1e-4f);
        assertEquals(59f, particle(0).getY(), 1e-4f);
        assertEquals(50f, particle(2).getX(), 0f);
        // The third batch of 2 is capped by the maximum of 5, adding one.
        assertEquals(5, frameAfter(100).size());
        // Killing without the flag stops emission but lets live particles finish: at 300 ms the
        // two born at 0 with life 300 are gone, leaving 3, and by 500 ms the rest have ended.
        item.killAllParticleItems(false);
        assertEquals(3, frameAfter(100).size());
        assertEquals(0, frameAfter(200).size());
        assertEquals(0, frameAfter(200).size());
    }

    @Test
    public void boostingFillsAtOnceAndKillOrResetClears() throws Exception {
        ParticleEmitterItem.createFromMap(attributes("particlesMax=\"7\" generatorInterval=\"10\""), item);
        item.startBoosting();
        assertEquals(7, particles().size());
        item.startEmitter(0f, 0f);
        // Killing with the flag is expected to clear the list at once and, as the next frame
        // shows, stop the emitter too.
        item.killAllParticleItems(true);
        assertEquals(0, frameAfter(50).size());
        item.startBoosting();
        // reset clears the particles and stops emission; afterwards boosting gives the default
        // 100, so reset also drops the applied particlesMax 7.
        item.reset();
        assertEquals(0, particles().size());
        assertEquals(0, frameAfter(50).size());
        item.startBoosting();
        assertEquals(100, particles().size());
    }

    @Test
    public void emissionFollowsTheBatchChance() throws Exception {
        // Interval 0 with chance 0 emits nothing; with chance 1 each frame adds one particle.
        ParticleEmitterItem.createFromMap(attributes("generatorInterval=\"0\" generatorPercentagePerFrame=\"0\""), item);
        item.startEmitter(0f, 0f);
        assertEquals(0, frameAfter(10).size());
        item.setGeneratorPercentagePerFrame(1f);
        assertEquals(1, frameAfter(10).size());
        assertEquals(2, frameAfter(10).size());
    }

    @Test
    public void particlesFadeInAndOutAndMayDisappearOffScreen() throws Exception {
        ParticleEmitterItem.createFromMap(attributes("particlesMax=\"1\" particleLifespan=\"1000\" "
                + "particleFadingInAnimationTime=\"200\" particleFadingOutAnimationTime=\"400\" "
                + "particleStartSpeedXMin=\"100000\" particleStartSpeedXMax=\"100000\""), item);
        item.startBoosting();
        item.draw();
        // Worked: with a 200 ms fade-in, alpha is 0.5 at 100 ms and full at 400 ms; at 800 ms, 200
        // ms before the 1000 ms life ends, the 400 ms fade-out is half done.
        assertEquals(0.5f, ((Particle) frameAfter(100).get(0)).getColor().a, 0.01f);
        assertEquals(1f, ((Particle) frameAfter(300).get(0)).getColor().a, 0.01f);
        assertEquals(0.5f, ((Particle) frameAfter(400).get(0)).getColor().a, 0.01f);
        item.reset();
        ParticleEmitterItem.createFromMap(attributes("particlesMax=\"1\" particleStartSpeedXMin=\"100000\" "
                + "particleStartSpeedXMax=\"100000\""), item);
        // Without the flag the fast particle stayed in the list; with it set, having left the
        // screen within 100 ms, it is expected to be removed.
        item.setIsParticleDisappearedIfOutofScreen(true);
        item.startBoosting();
        item.draw();
        assertEquals(0, frameAfter(100).size());
    }
}
