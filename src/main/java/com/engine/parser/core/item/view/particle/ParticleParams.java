/*
 * Simulates particles on the CPU for a GL renderer. Setters only write the emitter's fields. Each
 * Particle takes its values from those fields once, when emit constructs it, so a setting that
 * describes a particle reaches only particles born afterwards. dispatchDraw is the clock: it ages
 * and moves each live particle, removes the expired ones, then lets the timer emit a batch. reset
 * returns the settings to their defaults and empties the list.
 */
package com.engine.parser.core.item.view.particle;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.cmcm.gl.engine.color.GLColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The particle emitter. A setter's value is in force for the particles emitted from then on;
 * applyChanges applies a batch to the live ones. Each dispatchDraw advances one frame by the time
 * since the last and leaves the live particles, which the GL renderer draws, in getParticles().
 * Positions are in GL coordinates (origin at the screen's centre, y up), speeds in units a second,
 * gravity in units a second squared, angles in degrees, times in milliseconds and alpha from 0 to
 * 255.
 */
public class ParticleParams {
    private final String viewName;
    private final int viewId;
    /**
     * The single source of randomness. Every draw in between and around, and the per-batch roll,
     * comes from it, taken in field order for each new Particle.
     */
    private final Random random = new Random();
    /**
     * Live particles in birth order, oldest first, which is why trimming from the end drops the
     * newest.
     */
    private final List particles = new ArrayList();
    /**
     * Gates only the timed batches in dispatchDraw. startBoosting adds particles even when it is
     * false.
     */
    private boolean emitting;
    /**
     * Uptime in ms of the last dispatchDraw, or -1 before the first, which makes that first frame
     * advance by zero.
     */
    private long lastFrameTime;
    private long generatorElapsed;

    private int maxParticles;
    private int generatorInterval;
    // The chance, from 0 to 1, that a due batch goes out in its frame.
    private float generatorPercentagePerFrame;
    private int emitterCount;
    private int particleLifespan;
    /**
     * Spread of a particle's life around particleLifespan. A lifespan of 1000 with 200 gives lives
     * from 800 up to 1200 ms.
     */
    private float particleLifeVariance;
    private float startPositionXMin, startPositionXMax, startPositionYMin, startPositionYMax;
    private float startPositionZMin, startPositionZMax;
    private float startSpeedXMin, startSpeedXMax, startSpeedYMin, startSpeedYMax;
    private float startSpeedZMin, startSpeedZMax;
    /**
     * Range for the starting rotation about Z only; rotations about X and Y always start at 0.
     */
    private float startRotationMin, startRotationMax;
    private float absAngularSpeedX, absAngularSpeedXVariance, absAngularSpeedY;
    private float absAngularSpeedYVariance, absAngularSpeedZ, absAngularSpeedZVariance;
    private int particleFadingInAnimationTime, particleFadingOutAnimationTime;
    private float particleWidth, particleWidthVariance, particleHeight, particleHeightVariance;
    private float particleStartSizeScale, particleStartSizeScaleVariance;
    private float particleEndSizeScale, particleEndSizeScaleVariance;
    private float particleGravityX, particleGravityY, particleGravityZ;
    /**
     * Constant drift added to a particle's X and Y movement. Unlike the start speed, it is not
     * changed by gravity, and Z has none.
     */
    private float particleFloatingSpeedX, particleFloatingSpeedXVariance;
    private float particleFloatingSpeedY, particleFloatingSpeedYVariance;
    private GLColor particleStartColor, particleEndColor;
    private int startAlphaMin, startAlphaMax;
    private String particleType;
    private boolean isParticleSquareSize, isParticleCrossFlip, isTextureDoubleSide;
    /**
     * Unlike the other flags, dispatchDraw reads this one every frame instead of copying it into
     * each particle, so switching it affects live particles at once.
     */
    private boolean isParticleDisappearedIfOutofScreen;

    public ParticleParams(String viewName, int viewId) {
        this.viewName = viewName;
        this.viewId = viewId;
        reset();
    }

    /**
     * The defaults back, no particles and not emitting.
     */
    public void reset() {
        particles.clear();
        emitting = false;
        lastFrameTime = -1;
        generatorElapsed = 0;
        maxParticles = 100;
        generatorInterval = 100;
        // At 1, every due batch goes out, since nextFloat is always below 1.
        generatorPercentagePerFrame = 1f;
        emitterCount = 1;
        particleLifespan = 1000;
        particleLifeVariance = 0f;
        startPositionXMin = startPositionXMax = startPositionYMin = startPositionYMax = 0f;
        startPositionZMin = startPositionZMax = 0f;
        startSpeedXMin = startSpeedXMax = startSpeedYMin = startSpeedYMax = 0f;
        startSpeedZMin = startSpeedZMax = 0f;
        startRotationMin = startRotationMax = 0f;
        absAngularSpeedX = absAngularSpeedXVariance = absAngularSpeedY = 0f;
        absAngularSpeedYVariance = absAngularSpeedZ = absAngularSpeedZVariance = 0f;
        particleFadingInAnimationTime = particleFadingOutAnimationTime = 0;
        particleWidth = particleHeight = 10f;
        particleWidthVariance = particleHeightVariance = 0f;
        particleStartSizeScale = particleEndSizeScale = 1f;
        particleStartSizeScaleVariance = particleEndSizeScaleVariance = 0f;
        particleGravityX = particleGravityY = particleGravityZ = 0f;
        particleFloatingSpeedX = particleFloatingSpeedXVariance = 0f;
        particleFloatingSpeedY = particleFloatingSpeedYVariance = 0f;
        // Both colours point to one GLColor object.
        particleStartColor = particleEndColor = new GLColor(0xFFFFFFFF);
        startAlphaMin = startAlphaMax = 255;
        particleType = null;
        isParticleSquareSize = isParticleCrossFlip = isTextureDoubleSide = false;
        isParticleDisappearedIfOutofScreen = false;
    }

    /**
     * Applies a batch of changes to the live particles: those past maxParticles are dropped.
     */
    public void applyChanges() {
        if (particles.size() > maxParticles) {
            // subList removes indices from maxParticles upward, which are the newest. With a cap
            // of 100 and 130 live, the last 30 born go; a cap of 0 clears them all.
            particles.subList(maxParticles, particles.size()).clear();
        }
    }

    /**
     * Begins emitting; the first batch goes out at the next frame.
     */
    public void start() {
        emitting = true;
        // Setting the counter to a full interval makes the next dispatchDraw check pass even with
        // zero elapsed time. The percentage roll still applies to that first batch.
        generatorElapsed = generatorInterval;
    }

    /**
     * Emits at once up to maxParticles.
     */
    public void startBoosting() {
        // Ignores the emitting flag and the timer. emit fills only the free room, so with 40 live
        // and a cap of 100, 60 are added.
        emit(maxParticles);
    }

    /**
     * Stops emitting; with true every live particle is removed too, else they live out their
     * lives.
     */
    public void killAllParticleItems(boolean killAllParticleItems) {
        emitting = false;
        if (killAllParticleItems) {
            particles.clear();
        }
    }

    /**
     * The live particles, read-only, for the renderer.
     */
    public List getParticles() {
        // A view over the live list, not a copy, so it reflects later frames' additions and
        // removals.
        return Collections.unmodifiableList(particles);
    }

    /**
     * Advances one frame by the time since the last (none at the first), then emits the batch that
     * is due.
     */
    public void dispatchDraw() {
        // SystemClock.uptimeMillis does not count deep sleep, so time the device spends asleep
        // does not age particles.
        long now = SystemClock.uptimeMillis();
        // Elapsed time has no cap. A 5000 ms gap between frames removes, in one step, every
        // particle whose life is under 5000 ms.
        long elapsed = lastFrameTime < 0 ? 0 : now - lastFrameTime;
        lastFrameTime = now;
        // Fetched only when the off-screen rule is on. The bounds are half the system display's
        // pixel width and height, so on a display 1080 wide a particle with |x| above 540 is
        // removed.
        DisplayMetrics metrics = isParticleDisappearedIfOutofScreen ? Resources.getSystem().getDisplayMetrics() : null;
        for (Iterator it = particles.iterator(); it.hasNext(); ) {
            Particle particle = (Particle) it.next();
            particle.advance(elapsed);
            // && binds tighter than ||, so the bounds apply only when metrics is set. A particle
            // whose life was clamped to 0 goes on the next frame, since any age reaches it.
            if (particle.age >= particle.life || metrics != null
                    && (Math.abs(particle.x) > metrics.widthPixels / 2f
                    || Math.abs(particle.y) > metrics.heightPixels / 2f)) {
                it.remove();
            }
        }
        if (emitting && (generatorElapsed += elapsed) >= generatorInterval) {
            // Resetting to 0, rather than subtracting the interval, drops leftover time and allows
            // at most one batch a frame. With a 100 ms interval and 60 ms frames, batches come at
            // 120 ms, 240 ms and so on.
            generatorElapsed = 0;
            // A due batch whose roll fails is skipped, not postponed, because the counter is
            // already 0.
            if (random.nextFloat() < generatorPercentagePerFrame) {
                emit(emitterCount);
            }
        }
    }

    private void emit(int count) {
        // The count is bounded by the room left under the cap. When the list is full or count is
        // not positive, nothing is added.
        for (int i = Math.min(count, maxParticles - particles.size()); i > 0; i--) {
            particles.add(new Particle());
        }
    }

    private float between(float min, float max) {
        // Uniform in [min, max): between(-50, 50) falls from -50 up to but not including 50. With
        // min above max, the value still lies between them.
        return min + random.nextFloat() * (max - min);
    }

    private float around(float value, float variance) {
        // Uniform within variance either side of value, so around(1000, 200) lies from 800 up to
        // 1200.
        return value + (random.nextFloat() * 2f - 1f) * variance;
    }

    /**
     * One live particle, as the renderer reads it. Its values are drawn when it is born, from the
     * emitter's settings then in force.
     */
    public class Particle {
        /**
         * Initializers run top to bottom when emit constructs the particle, each taking the outer
         * field's current value. Life is clamped at 0, so a spread larger than the lifespan cannot
         * make it negative.
         */
        private final float life = Math.max(0f, around(particleLifespan, particleLifeVariance));
        private float age;
        private float x = between(startPositionXMin, startPositionXMax);
        private float y = between(startPositionYMin, startPositionYMax);
        private float z = between(startPositionZMin, startPositionZMax);
        private float speedX = between(startSpeedXMin, startSpeedXMax);
        private float speedY = between(startSpeedYMin, startSpeedYMax);
        private float speedZ = between(startSpeedZMin, startSpeedZMax);
        private final float floatingX = around(particleFloatingSpeedX, particleFloatingSpeedXVariance);
        private final float floatingY = around(particleFloatingSpeedY, particleFloatingSpeedYVariance);
        private final float gravityX = particleGravityX, gravityY = particleGravityY, gravityZ = particleGravityZ;
        private float rotationX, rotationY;
        private float rotationZ = between(startRotationMin, startRotationMax);
        private final float angularSpeedX = around(absAngularSpeedX, absAngularSpeedXVariance);
        private final float angularSpeedY = around(absAngularSpeedY, absAngularSpeedYVariance);
        private final float angularSpeedZ = around(absAngularSpeedZ, absAngularSpeedZVariance);
        private final float width = around(particleWidth, particleWidthVariance);
        /**
         * A square particle reuses its width, and the height settings are not read.
         */
        private final float height = isParticleSquareSize ? width : around(particleHeight, particleHeightVariance);
        private final float startScale = around(particleStartSizeScale, particleStartSizeScaleVariance);
        private final float endScale = around(particleEndSizeScale, particleEndSizeScaleVariance);
        private final float alpha = between(startAlphaMin, startAlphaMax);
        private final int fadingIn = particleFadingInAnimationTime, fadingOut = particleFadingOutAnimationTime;
        private final GLColor startColor = particleStartColor, endColor = particleEndColor;
        private final String type = particleType;
        private final boolean crossFlip = isParticleCrossFlip, doubleSide = isTextureDoubleSide;

        private void advance(long elapsed) {
            age += elapsed;
            float t = elapsed / 1000f;
            // Position moves by v t + g t²/2 before the speed gains g t, which is exact for
            // constant gravity at any frame length. For example, with speedY 0, gravityY -100 and
            // t 0.5, y falls by 12.5 and speedY becomes -50.
            x += (speedX + floatingX) * t + gravityX * t * t / 2f;
            y += (speedY + floatingY) * t + gravityY * t * t / 2f;
            z += speedZ * t + gravityZ * t * t / 2f;
            speedX += gravityX * t;
            speedY += gravityY * t;
            speedZ += gravityZ * t;
            rotationX += angularSpeedX * t;
            rotationY += angularSpeedY * t;
            rotationZ += angularSpeedZ * t;
        }

        private float progress() {
            // The fraction of life gone, held at 1: age 250 of life 1000 gives 0.25. A life of 0
            // gives 1 instead of dividing by zero.
            return life > 0 ? Math.min(1f, age / life) : 1f;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }

        public float getRotationX() {
            return rotationX;
        }

        public float getRotationY() {
            return rotationY;
        }

        public float getRotationZ() {
            return rotationZ;
        }

        private float scale() {
            // Linear from startScale to endScale over the life. Going from 1 to 0.5, progress 0.5
            // gives 0.75, so a particle 10 wide reports 7.5 from getWidth.
            return startScale + (endScale - startScale) * progress();
        }

        public float getWidth() {
            return width * scale();
        }

        public float getHeight() {
            return height * scale();
        }

        /**
         * The colour on its way from the start to the end colour, its alpha that of the colour
         * times the particle's own, faded in and out.
         */
        public GLColor getColor() {
            float p = progress();
            // Fade is the lower of two ramps. With fadingIn 200, fadingOut 300 and life 1000, age
            // 100 gives 0.5, ages 200 to 700 give 1 or more before the clamp below, and age 850
            // gives 0.5 again. A time of 0 turns its ramp off.
            float fade = Math.min(fadingIn > 0 ? age / fadingIn : 1f, fadingOut > 0 ? (life - age) / fadingOut : 1f);
            // The colours' alpha is taken as a fraction of 1 and multiplied by the particle's 0 to
            // 255 alpha. Fraction 1, alpha 255 and fade 0.5 give 127.5, which rounds to 128.
            float a = (startColor.a + (endColor.a - startColor.a) * p) * alpha * Math.max(0f, Math.min(1f, fade));
            // Packs alpha, red, green and blue into one int, from the high byte down. Because <<
            // binds tighter than |, each rounded channel is shifted before they are combined.
            return new GLColor(Math.round(a) << 24
                    | Math.round((startColor.r + (endColor.r - startColor.r) * p) * 255) << 16
                    | Math.round((startColor.g + (endColor.g - startColor.g) * p) * 255) << 8
                    | Math.round((startColor.b + (endColor.b - startColor.b) * p) * 255));
        }

        public String getType() {
            return type;
        }

        public boolean isCrossFlip() {
            return crossFlip;
        }

        public boolean isTextureDoubleSide() {
            return doubleSide;
        }
    }

    public void setMaxParticles(int maxParticles) {
        // Caps later emission only. Live particles over a lowered cap stay until applyChanges.
        this.maxParticles = maxParticles;
    }

    public void setGeneratorInterval(int generatorInterval) {
        // Compared with the counter on the next frame, so a value below the time already counted
        // emits a batch then.
        this.generatorInterval = generatorInterval;
    }

    public void setGeneratorPercentagePerFrame(float generatorPercentagePerFrame) {
        // A value of 0 stops timed batches, and 1 or more lets every one through.
        this.generatorPercentagePerFrame = generatorPercentagePerFrame;
    }

    public void setEmitterParticleCount(int count) {
        this.emitterCount = count;
    }

    public void setParticleLifespan(int particleLifespan) {
        this.particleLifespan = particleLifespan;
    }

    public void setParticleLifeVariance(float particleLifeVariance) {
        this.particleLifeVariance = particleLifeVariance;
    }

    public void setParticleStartPositionXMin(float startPositionXMin) {
        this.startPositionXMin = startPositionXMin;
    }

    public void setParticleStartPositionXMax(float startPositionXMax) {
        this.startPositionXMax = startPositionXMax;
    }

    public void setParticleStartPositionYMin(float startPositionYMin) {
        this.startPositionYMin = startPositionYMin;
    }

    public void setParticleStartPositionYMax(float startPositionYMax) {
        this.startPositionYMax = startPositionYMax;
    }

    public void setParticleStartPositionZMin(float startPositionZMin) {
        this.startPositionZMin = startPositionZMin;
    }

    public void setParticleStartPositionZMax(float startPositionZMax) {
        this.startPositionZMax = startPositionZMax;
    }

    public void setParticleStartSpeedXMin(float startSpeedXMin) {
        this.startSpeedXMin = startSpeedXMin;
    }

    public void setParticleStartSpeedXMax(float startSpeedXMax) {
        this.startSpeedXMax = startSpeedXMax;
    }

    public void setParticleStartSpeedYMin(float startSpeedYMin) {
        this.startSpeedYMin = startSpeedYMin;
    }

    public void setParticleStartSpeedYMax(float startSpeedYMax) {
        this.startSpeedYMax = startSpeedYMax;
    }

    public void setParticleStartSpeedZMin(float startSpeedZMin) {
        this.startSpeedZMin = startSpeedZMin;
    }

    public void setParticleStartSpeedZMax(float startSpeedZMax) {
        this.startSpeedZMax = startSpeedZMax;
    }

    public void setParticleStartRotationMin(float startRotationMin) {
        this.startRotationMin = startRotationMin;
    }

    public void setParticleStartRotationMax(float startRotationMax) {
        this.startRotationMax = startRotationMax;
    }

    public void setParticleAbsAngularSpeedX(float absAngularSpeedX) {
        this.absAngularSpeedX = absAngularSpeedX;
    }

    public void setParticleAbsAngularSpeedXVariance(float absAngularSpeedXVariance) {
        this.absAngularSpeedXVariance = absAngularSpeedXVariance;
    }

    public void setParticleAbsAngularSpeedY(float absAngularSpeedY) {
        this.absAngularSpeedY = absAngularSpeedY;
    }

    public void setParticleAbsAngularSpeedYVariance(float absAngularSpeedYVariance) {
        this.absAngularSpeedYVariance = absAngularSpeedYVariance;
    }

    public void setParticleAbsAngularSpeedZ(float absAngularSpeedZ) {
        this.absAngularSpeedZ = absAngularSpeedZ;
    }

    public void setParticleAbsAngularSpeedZVariance(float absAngularSpeedZVariance) {
        this.absAngularSpeedZVariance = absAngularSpeedZVariance;
    }

    public void setParticleFadingInAnimationTime(int particleFadingInAnimationTime) {
        this.particleFadingInAnimationTime = particleFadingInAnimationTime;
    }

    public void setParticleFadingOutAnimationTime(int particleFadingOutAnimationTime) {
        this.particleFadingOutAnimationTime = particleFadingOutAnimationTime;
    }

    public void setParticleWidth(float particleWidth) {
        this.particleWidth = particleWidth;
    }

    public void setParticleWidthVariance(float particleWidthVariance) {
        this.particleWidthVariance = particleWidthVariance;
    }

    public void setParticleHeight(float particleHeight) {
        this.particleHeight = particleHeight;
    }

    public void setParticleHeightVariance(float particleHeightVariance) {
        this.particleHeightVariance = particleHeightVariance;
    }

    public void setParticleStartSizeScale(float particleStartSizeScale) {
        this.particleStartSizeScale = particleStartSizeScale;
    }

    public void setParticleStartSizeScaleVariance(float particleStartSizeScaleVariance) {
        this.particleStartSizeScaleVariance = particleStartSizeScaleVariance;
    }

    public void setParticleEndSizeScale(float particleEndSizeScale) {
        this.particleEndSizeScale = particleEndSizeScale;
    }

    public void setParticleEndSizeScaleVariance(float particleEndSizeScaleVariance) {
        this.particleEndSizeScaleVariance = particleEndSizeScaleVariance;
    }

    public void setParticleGravityX(float particleGravityX) {
        this.particleGravityX = particleGravityX;
    }

    public void setParticleGravityY(float particleGravityY) {
        // In units a second squared. With y up, a negative value pulls particles down.
        this.particleGravityY = particleGravityY;
    }

    public void setParticleGravityZ(float particleGravityZ) {
        this.particleGravityZ = particleGravityZ;
    }

    public void setParticleFloatingSpeedX(float particleFloatingSpeedX) {
        this.particleFloatingSpeedX = particleFloatingSpeedX;
    }

    public void setParticleFloatingSpeedXVariance(float particleFloatingSpeedXVariance) {
        this.particleFloatingSpeedXVariance = particleFloatingSpeedXVariance;
    }

    public void setParticleFloatingSpeedY(float particleFloatingSpeedY) {
        this.particleFloatingSpeedY = particleFloatingSpeedY;
    }

    public void setParticleFloatingSpeedYVariance(float particleFloatingSpeedYVariance) {
        this.particleFloatingSpeedYVariance = particleFloatingSpeedYVariance;
    }

    public void setParticleStartColor(GLColor particleStartColor) {
        this.particleStartColor = particleStartColor;
    }

    public void setParticleEndColor(GLColor particleEndColor) {
        this.particleEndColor = particleEndColor;
    }

    public void setParticleStartAlphaMin(int startAlphaMin) {
        this.startAlphaMin = startAlphaMin;
    }

    public void setParticleStartAlphaMax(int startAlphaMax) {
        this.startAlphaMax = startAlphaMax;
    }

    public void setParticleType(String particleType) {
        this.particleType = particleType;
    }

    public void setIsParticleSquareSize(boolean isParticleSquareSize) {
        this.isParticleSquareSize = isParticleSquareSize;
    }

    public void setIsParticleCrossFlip(boolean isParticleCrossFlip) {
        this.isParticleCrossFlip = isParticleCrossFlip;
    }

    public void setIsTextureDoubleSide(boolean isTextureDoubleSide) {
        this.isTextureDoubleSide = isTextureDoubleSide;
    }

    public void setIsParticleDisappearedIfOutofScreen(boolean isParticleDisappearedIfOutofScreen) {
        // Read every frame, so it also applies to particles already live.
        this.isParticleDisappearedIfOutofScreen = isParticleDisappearedIfOutofScreen;
    }
}
