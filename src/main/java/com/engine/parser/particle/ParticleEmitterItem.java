/*
 * Configures and drives one particle emitter for the parser by forwarding every setting to a
 * single ParticleParams object. Settings arrive by two routes. createFromMap lets the base class
 * read its shared attributes, parses the remaining string values, and finishes with applyChanges.
 * runCommand maps script command names and their Variable arguments onto the same setters, then
 * hands every command to the base class as well. The ParticleParams instance also serves as the
 * base class's view, so draw and reset run the base step first and then the particle step on that
 * same object. startEmitter fixes the X and Y start positions to one point before starting
 * emission.
 */
package com.engine.parser.particle;

import android.graphics.Color;

import com.cmcm.gl.engine.color.GLColor;
import com.engine.parser.core.ParserContext;
import com.engine.parser.core.item.view.particle.ParticleParams;

import java.util.Map;

import theme_engine.script.CommandParser.Variable;

public class ParticleEmitterItem extends BaseParticleItem {

    /**
     * Two families of names share this list. Keys without a set prefix are attribute names that
     * createFromMap looks up in the parsed map. Names starting with set, together with
     * startEmitter, startBoosting and killAllParticleItems, are script command names matched in
     * runCommand. Both lookups use exact, case-sensitive string equality, so incoming names must
     * match these spellings exactly.
     */
    public static final String KEY_SET_PARTICLE_START_POSITION_Y_MIN = "setParticleStartPositionYMin";
    public static final String KEY_SET_IS_TEXTURE_DOUBLE_SIDE = "setIsTextureDoubleSide";
    public static final String KEY_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "particleFloatingSpeedYVariance";
    public static final String KEY_SET_PARTICLE_START_COLOR = "setParticleStartColor";
    public static final String KEY_SET_MAX_PARTICLES = "setMaxParticles";
    public static final String KEY_SET_IS_PARTICLE_SQUARE_SIZE = "setIsParticleSquareSize";
    public static final String KEY_SET_PARTICLE_START_SPEED_Z_MIN = "setParticleStartSpeedZMin";
    public static final String KEY_SET_PARTICLE_START_POSITION_Z_MAX = "setParticleStartPositionZMax";
    public static final String KEY_SET_PARTICLE_START_POSITION_Y_MAX = "setParticleStartPositionYMax";
    public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE = "setParticleAbsAngularSpeedZVariance";
    public static final String KEY_SET_PARTICLE_END_SIZE_SCALE_VARIANCE = "setParticleEndSizeScaleVariance";
    public static final String KEY_SET_IS_PARTICLE_CROSS_FLIP = "setIsParticleCrossFlip";
    public static final String KEY_PARTICLE_START_POSITION_Z_MIN = "particleStartPositionZMin";
    public static final String KEY_IS_PARTICLE_CROSS_FLIP = "isParticleCrossFlip";
    public static final String KEY_PARTICLE_START_SPEED_Z_MIN = "particleStartSpeedZMin";
    public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE = "setParticleAbsAngularSpeedXVariance";
    public static final String KEY_SET_PARTICLE_GRAVITY_X = "setParticleGravityX";
    public static final String KEY_SET_PARTICLE_HEIGHT = "setParticleHeight";
    public static final String KEY_SET_PARTICLE_WIDTH = "setParticleWidth";
    public static final String KEY_GENERATOR_PERCENTAGE_PER_FRAME = "generatorPercentagePerFrame";
    public static final String KEY_PARTICLE_START_ALPHA_MIN = "particleStartAlphaMin";
    public static final String KEY_PARTICLE_GRAVITY_Y = "particleGravityY";
    public static final String KEY_PARTICLE_HEIGHT = "particleHeight";
    public static final String KEY_PARTICLE_START_POSITION_Y_MIN = "particleStartPositionYMin";
    public static final String KEY_GENERATOR_INTERVAL = "generatorInterval";
    public static final String KEY_PARTICLE_HEIGHT_VARIANCE = "particleHeightVariance";
    public static final String KEY_SET_PARTICLE_START_ALPHA_MIN = "setParticleStartAlphaMin";
    public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE = "setParticleAbsAngularSpeedYVariance";
    public static final String KEY_SET_PARTICLE_FADING_IN_ANIMATION_TIME = "setParticleFadingInAnimationTime";
    public static final String KEY_SET_PARTICLE_HEIGHT_VARIANCE = "setParticleHeightVariance";
    public static final String KEY_PARTICLE_END_SIZE_SCALE_VARIANCE = "particleEndSizeScaleVariance";
    public static final String KEY_SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "setParticleFloatingSpeedYVariance";
    /**
     * Map key for the emitter particle count; the matching script command is spelled differently,
     * setEmitterParticleCount, so the two names are not interchangeable.
     */
    public static final String KEY_EMITTER_COUNT = "emitterCount";
    /**
     * Command that reads two numeric arguments, passed to startEmitter as x and y.
     */
    public static final String KEY_START_EMITTER = "startEmitter";
    /**
     * Command that reads one boolean argument and forwards it unchanged to
     * ParticleParams.killAllParticleItems.
     */
    public static final String KEY_KILL_ALL_PARTICLE_ITEMS = "killAllParticleItems";
    public static final String KEY_PARTICLE_START_SPEED_Z_MAX = "particleStartSpeedZMax";
    public static final String KEY_PARTICLE_START_SPEED_X_MIN = "particleStartSpeedXMin";
    public static final String KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE = "setParticleFloatingSpeedXVariance";
    public static final String KEY_SET_PARTICLE_START_ROTATION_MIN = "setParticleStartRotationMin";
    public static final String KEY_SET_PARTICLE_FLOATING_SPEED_Y = "setParticleFloatingSpeedY";
    public static final String KEY_PARTICLE_GRAVITY_Z = "particleGravityZ";
    public static final String KEY_PARTICLE_START_POSITION_Z_MAX = "particleStartPositionZMax";
    public static final String KEY_PARTICLE_START_COLOR = "particleStartColor";
    public static final String KEY_SET_IS_PARTICLE_DISAPPEARED_IF_OUTOF_SCREEN = "setIsParticleDisappearedIfOutofScreen";
    public static final String KEY_PARTICLE_TYPE = "particleType";
    public static final String KEY_PARTICLE_START_SIZE_SCALE = "particleStartSizeScale";
    public static final String KEY_PARTICLE_FLOATING_SPEED_X_VARIANCE = "particleFloatingSpeedXVariance";
    public static final String KEY_PARTICLE_GRAVITY_X = "particleGravityX";
    public static final String KEY_SET_PARTICLE_GRAVITY_Y = "setParticleGravityY";
    public static final String KEY_PARTICLE_START_SIZE_SCALE_VARIANCE = "particleStartSizeScaleVariance";
    public static final String KEY_PARTICLE_FADING_IN_ANIMATION_TIME = "particleFadingInAnimationTime";
    public static final String KEY_PARTICLE_START_SPEED_Y_MAX = "particleStartSpeedYMax";
    public static final String KEY_SET_GENERATOR_PERCENTAGE_PER_FRAME = "setGeneratorPercentagePerFrame";
    public static final String KEY_PARTICLE_FLOATING_SPEED_Y = "particleFloatingSpeedY";
    public static final String KEY_SET_PARTICLE_START_POSITION_X_MIN = "setParticleStartPositionXMin";
    public static final String KEY_SET_PARTICLE_GRAVITY_Z = "setParticleGravityZ";
    public static final String KEY_PARTICLE_START_SPEED_Y_MIN = "particleStartSpeedYMin";
    public static final String KEY_SET_PARTICLE_START_ROTATION_MAX = "setParticleStartRotationMax";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SET_PARTICLE_LIFESPAN = "setParticleLifespan";
    /**
     * Command that reads no arguments; anything passed with it is ignored by this class.
     */
    public static final String KEY_START_BOOSTING = "startBoosting";
    public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_X = "setParticleAbsAngularSpeedX";
    public static final String KEY_SET_PARTICLE_START_SIZE_SCALE = "setParticleStartSizeScale";
    public static final String KEY_SET_EMITTER_PARTICLE_COUNT = "setEmitterParticleCount";
    public static final String KEY_SET_PARTICLE_END_COLOR = "setParticleEndColor";
    public static final String KEY_SET_GENERATOR_INTERVAL = "setGeneratorInterval";
    public static final String KEY_PARTICLE_START_ROTATION_MIN = "particleStartRotationMin";
    public static final String KEY_SET_PARTICLE_START_SPEED_X_MIN = "setParticleStartSpeedXMin";
    public static final String KEY_IS_PARTICLE_SQUARE_SIZE = "isParticleSquareSize";
    public static final String KEY_SET_PARTICLE_FADING_OUT_ANIMATION_TIME = "setParticleFadingOutAnimationTime";
    public static final String KEY_SET_PARTICLE_START_SIZE_SCALE_VARIANCE = "setParticleStartSizeScaleVariance";
    public static final String KEY_SET_PARTICLE_START_POSITION_X_MAX = "setParticleStartPositionXMax";
    public static final String KEY_PARTICLE_WIDTH_VARIANCE = "particleWidthVariance";
    public static final String KEY_SET_PARTICLE_LIFE_VARIANCE = "setParticleLifeVariance";
    public static final String KEY_PARTICLE_LIFE_VARIANCE = "particleLifeVariance";
    public static final String KEY_PARTICLE_START_POSITION_Y_MAX = "particleStartPositionYMax";
    public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Y = "setParticleAbsAngularSpeedY";
    public static final String KEY_SET_PARTICLE_WIDTH_VARIANCE = "setParticleWidthVariance";
    public static final String KEY_PARTICLE_START_POSITION_X_MAX = "particleStartPositionXMax";
    public static final String KEY_SET_PARTICLE_TYPE = "setParticleType";
    public static final String KEY_SET_PARTICLE_START_ALPHA_MAX = "setParticleStartAlphaMax";
    public static final String KEY_PARTICLE_END_COLOR = "particleEndColor";
    public static final String KEY_PARTICLE_LIFESPAN = "particleLifespan";
    public static final String KEY_SET_PARTICLE_FLOATING_SPEED_X = "setParticleFloatingSpeedX";
    public static final String KEY_SET_PARTICLE_START_SPEED_Y_MAX = "setParticleStartSpeedYMax";
    public static final String KEY_SET_PARTICLE_START_SPEED_Z_MAX = "setParticleStartSpeedZMax";
    public static final String KEY_SET_PARTICLE_START_SPEED_X_MAX = "setParticleStartSpeedXMax";
    public static final String KEY_SET_PARTICLE_START_POSITION_Z_MIN = "setParticleStartPositionZMin";
    /**
     * Map key whose value goes to setMaxParticles; the script command for that same setter is
     * setMaxParticles, not setParticlesMax.
     */
    public static final String KEY_PARTICLES_MAX = "particlesMax";
    public static final String KEY_PARTICLE_END_SIZE_SCALE = "particleEndSizeScale";
    public static final String KEY_SET_PARTICLE_END_SIZE_SCALE = "setParticleEndSizeScale";
    public static final String KEY_PARTICLE_START_ALPHA_MAX = "particleStartAlphaMax";
    public static final String KEY_PARTICLE_WIDTH = "particleWidth";
    public static final String KEY_PARTICLE_FADING_OUT_ANIMATION_TIME = "particleFadingOutAnimationTime";
    public static final String KEY_PARTICLE_START_ROTATION_MAX = "particleStartRotationMax";
    public static final String KEY_PARTICLE_FLOATING_SPEED_X = "particleFloatingSpeedX";
    public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Z = "setParticleAbsAngularSpeedZ";
    public static final String KEY_PARTICLE_START_SPEED_X_MAX = "particleStartSpeedXMax";
    public static final String KEY_SET_PARTICLE_START_SPEED_Y_MIN = "setParticleStartSpeedYMin";
    public static final String KEY_PARTICLE_START_POSITION_X_MIN = "particleStartPositionXMin";

    /**
     * Same object as the inherited view, held with its concrete type so the setters can call
     * ParticleParams methods without a cast; every setter in this class writes through it.
     */
    private final ParticleParams params;

    /**
     * Each item builds a fresh ParticleParams from the view name and id, so separate emitter items
     * do not share particle settings.
     */
    public ParticleEmitterItem(ParserContext parserContext, String viewName, int viewId) {
        super(parserContext, new ParticleParams(viewName, viewId));
        // The base class keeps the ParticleParams passed to its constructor as view; params and
        // view name the same object.
        params = view;
    }

    /**
     * Fills item from string attribute values and returns it. The map is raw, so every value is
     * cast to String before parsing, and a non-String value raises ClassCastException. A malformed
     * number raises NumberFormatException and unknown color text raises IllegalArgumentException,
     * leaving item partly configured with applyChanges never reached. For example,
     * {particlesMax=200, particleLifespan=1500} calls setMaxParticles(200) and
     * setParticleLifespan(1500), then applyChanges.
     */
    public static ParticleEmitterItem createFromMap(Map map, ParticleEmitterItem item) {
        // With a null item or a null map nothing is read and item comes back as passed, so a null
        // item yields null and applyChanges is skipped.
        if (item != null && map != null) {
            // The base class reads its shared attributes first; the cast assumes it hands back an
            // object of this class, such as the one it was given.
            item = (ParticleEmitterItem) BaseParticleItem.createFromMap(map, item);
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; #FF0000 becomes the
            // opaque int 0xFFFF0000 before it is wrapped in a GLColor.
            if (map.containsKey(KEY_PARTICLE_END_COLOR)) {
                item.setParticleEndColor(new GLColor(Color.parseColor((String) map.get(KEY_PARTICLE_END_COLOR))));
            }
            // Integer.parseInt rejects decimals, so particlesMax given as 200.0 throws instead of
            // rounding.
            if (map.containsKey(KEY_PARTICLES_MAX)) {
              item.setMaxParticles(Integer.parseInt((String) map.get(KEY_PARTICLES_MAX)));
            }
            // Parsed as an int, like the lifespan and fading times below, while most other numeric
            // keys use Float.parseFloat.
            if (map.containsKey(KEY_GENERATOR_INTERVAL)) {
                item.setGeneratorInterval(Integer.parseInt((String) map.get(KEY_GENERATOR_INTERVAL)));
            }
            // Parsed as a float, so a value such as 0.25 is kept whole, unlike the int-typed
            // interval above.
            if (map.containsKey(KEY_GENERATOR_PERCENTAGE_PER_FRAME)) {
                item.setGeneratorPercentagePerFrame(Float.parseFloat((String) map.get(KEY_GENERATOR_PERCENTAGE_PER_FRAME)));
            }
            if (map.containsKey(KEY_PARTICLE_LIFESPAN)) {
                item.setParticleLifespan(Integer.parseInt((String) map.get(KEY_PARTICLE_LIFESPAN)));
            }
            // The variance is a float even though the lifespan it accompanies is an int.
            if (map.containsKey(KEY_PARTICLE_LIFE_VARIANCE)) {
                item.setParticleLifeVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_LIFE_VARIANCE)));
            }
            // Min and max arrive under separate keys and this method never compares them, so a min
            // above its max passes through to ParticleParams unchanged.
            if (map.containsKey(KEY_PARTICLE_START_POSITION_X_MIN)) {
                item.setParticleStartPositionXMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_POSITION_X_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_POSITION_X_MAX)) {
                item.setParticleStartPositionXMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_POSITION_X_MAX)));
            }
            if (map.containsKey(KEY_PARTICLE_START_POSITION_Y_MIN)) {
                item.setParticleStartPositionYMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_POSITION_Y_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_POSITION_Y_MAX)) {
                item.setParticleStartPositionYMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_POSITION_Y_MAX)));
            }
            if (map.containsKey(KEY_PARTICLE_START_POSITION_Z_MIN)) {
                item.setParticleStartPositionZMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_POSITION_Z_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_POSITION_Z_MAX)) {
                item.setParticleStartPositionZMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_POSITION_Z_MAX)));
            }
            // Start speeds follow the same per-axis min and max pattern as the positions above,
            // each parsed as a float.
            if (map.containsKey(KEY_PARTICLE_START_SPEED_X_MIN)) {
                item.setParticleStartSpeedXMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SPEED_X_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_SPEED_X_MAX)) {
                item.setParticleStartSpeedXMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SPEED_X_MAX)));
            }
            if (map.containsKey(KEY_PARTICLE_START_SPEED_Y_MIN)) {
                item.setParticleStartSpeedYMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SPEED_Y_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_SPEED_Y_MAX)) {
                item.setParticleStartSpeedYMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SPEED_Y_MAX)));
            }
            if (map.containsKey(KEY_PARTICLE_START_SPEED_Z_MIN)) {
                item.setParticleStartSpeedZMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SPEED_Z_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_SPEED_Z_MAX)) {
                item.setParticleStartSpeedZMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SPEED_Z_MAX)));
            }
            // Rotation bounds are likewise two independent floats with no check between them.
            if (map.containsKey(KEY_PARTICLE_START_ROTATION_MIN)) {
                item.setParticleStartRotationMin(Float.parseFloat((String) map.get(KEY_PARTICLE_START_ROTATION_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_ROTATION_MAX)) {
                item.setParticleStartRotationMax(Float.parseFloat((String) map.get(KEY_PARTICLE_START_ROTATION_MAX)));
            }
            // Fading-in and fading-out times are parsed as ints, so a decimal value here throws
            // NumberFormatException.
            if (map.containsKey(KEY_PARTICLE_FADING_IN_ANIMATION_TIME)) {
                item.setParticleFadingInAnimationTime(Integer.parseInt((String) map.get(KEY_PARTICLE_FADING_IN_ANIMATION_TIME)));
            }
            if (map.containsKey(KEY_PARTICLE_FADING_OUT_ANIMATION_TIME)) {
                item.setParticleFadingOutAnimationTime(Integer.parseInt((String) map.get(KEY_PARTICLE_FADING_OUT_ANIMATION_TIME)));
            }
            // Width and height each pair a base value with a variance key; any key left out keeps
            // whatever ParticleParams already holds.
            if (map.containsKey(KEY_PARTICLE_WIDTH)) {
                item.setParticleWidth(Float.parseFloat((String) map.get(KEY_PARTICLE_WIDTH)));
            }
            if (map.containsKey(KEY_PARTICLE_WIDTH_VARIANCE)) {
                item.setParticleWidthVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_WIDTH_VARIANCE)));
            }
            if (map.containsKey(KEY_PARTICLE_HEIGHT)) {
                item.setParticleHeight(Float.parseFloat((String) map.get(KEY_PARTICLE_HEIGHT)));
            }
            if (map.containsKey(KEY_PARTICLE_HEIGHT_VARIANCE)) {
                item.setParticleHeightVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_HEIGHT_VARIANCE)));
            }
            // Boolean.parseBoolean never throws: only the text true, in any letter case, gives
            // true, so yes or 1 silently gives false.
            if (map.containsKey(KEY_IS_PARTICLE_SQUARE_SIZE)) {
                item.setIsParticleSquareSize(Boolean.parseBoolean((String) map.get(KEY_IS_PARTICLE_SQUARE_SIZE)));
            }
            if (map.containsKey(KEY_IS_PARTICLE_CROSS_FLIP)) {
                item.setIsParticleCrossFlip(Boolean.parseBoolean((String) map.get(KEY_IS_PARTICLE_CROSS_FLIP)));
            }
            // Start and end size scales and their variances are four separate floats.
            if (map.containsKey(KEY_PARTICLE_START_SIZE_SCALE)) {
                item.setParticleStartSizeScale(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SIZE_SCALE)));
            }
            if (map.containsKey(KEY_PARTICLE_START_SIZE_SCALE_VARIANCE)) {
                item.setParticleStartSizeScaleVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_START_SIZE_SCALE_VARIANCE)));
            }
            if (map.containsKey(KEY_PARTICLE_END_SIZE_SCALE)) {
                item.setParticleEndSizeScale(Float.parseFloat((String) map.get(KEY_PARTICLE_END_SIZE_SCALE)));
            }
            if (map.containsKey(KEY_PARTICLE_END_SIZE_SCALE_VARIANCE)) {
                item.setParticleEndSizeScaleVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_END_SIZE_SCALE_VARIANCE)));
            }
            // Gravity is set per axis; an axis missing from the map is not reset to zero by this
            // method.
            if (map.containsKey(KEY_PARTICLE_GRAVITY_X)) {
                item.setParticleGravityX(Float.parseFloat((String) map.get(KEY_PARTICLE_GRAVITY_X)));
            }
            if (map.containsKey(KEY_PARTICLE_GRAVITY_Y)) {
                item.setParticleGravityY(Float.parseFloat((String) map.get(KEY_PARTICLE_GRAVITY_Y)));
            }
            if (map.containsKey(KEY_PARTICLE_GRAVITY_Z)) {
                item.setParticleGravityZ(Float.parseFloat((String) map.get(KEY_PARTICLE_GRAVITY_Z)));
            }
            // Floating speed has X and Y keys only; there is no Z key.
            if (map.containsKey(KEY_PARTICLE_FLOATING_SPEED_X)) {
                item.setParticleFloatingSpeedX(Float.parseFloat((String) map.get(KEY_PARTICLE_FLOATING_SPEED_X)));
            }
            if (map.containsKey(KEY_PARTICLE_FLOATING_SPEED_X_VARIANCE)) {
                item.setParticleFloatingSpeedXVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_FLOATING_SPEED_X_VARIANCE)));
            }
            if (map.containsKey(KEY_PARTICLE_FLOATING_SPEED_Y)) {
                item.setParticleFloatingSpeedY(Float.parseFloat((String) map.get(KEY_PARTICLE_FLOATING_SPEED_Y)));
            }
            if (map.containsKey(KEY_PARTICLE_FLOATING_SPEED_Y_VARIANCE)) {
                item.setParticleFloatingSpeedYVariance(Float.parseFloat((String) map.get(KEY_PARTICLE_FLOATING_SPEED_Y_VARIANCE)));
            }
            // Uses the same color parsing as the end color above, so it accepts the same formats
            // and throws the same exception for bad text.
            if (map.containsKey(KEY_PARTICLE_START_COLOR)) {
                item.setParticleStartColor(new GLColor(Color.parseColor((String) map.get(KEY_PARTICLE_START_COLOR))));
            }
            // Alpha bounds are ints; as with the other min and max pairs, their order is not
            // checked here.
            if (map.containsKey(KEY_PARTICLE_START_ALPHA_MIN)) {
                item.setParticleStartAlphaMin(Integer.parseInt((String) map.get(KEY_PARTICLE_START_ALPHA_MIN)));
            }
            if (map.containsKey(KEY_PARTICLE_START_ALPHA_MAX)) {
                item.setParticleStartAlphaMax(Integer.parseInt((String) map.get(KEY_PARTICLE_START_ALPHA_MAX)));
            }
            // The type string is passed on without parsing or validation.
            if (map.containsKey(KEY_PARTICLE_TYPE)) {
                item.setParticleType((String) map.get(KEY_PARTICLE_TYPE));
            }
            // Read under emitterCount, then forwarded to setEmitterParticleCount. This method
            // reads no key for the angular speeds, the off-screen flag or the double-sided
            // texture; in this class those are set through runCommand or direct calls.
            if (map.containsKey(KEY_EMITTER_COUNT)) {
                item.setEmitterParticleCount(Integer.parseInt((String) map.get(KEY_EMITTER_COUNT)));
            }

            // Runs once, after every key present has been stored, so whatever applyChanges does
            // sees the full configuration from this map.
            item.applyChanges();
            return item;
        }
        // Reached only when item or map is null.
        return item;
    }

    /**
     * Upper X start speed; fed by the map key particleStartSpeedXMax and the command
     * setParticleStartSpeedXMax, and passed through without comparing it to the minimum.
     */
    public void setParticleStartSpeedXMax(float startSpeedXMax) {
        params.setParticleStartSpeedXMax(startSpeedXMax);
    }

    /**
     * The base class draws first; only then does the ParticleParams view dispatch its own draw.
     */
    @Override
    public void draw() {
        super.draw();
        view.dispatchDraw();
    }

    /**
     * Lower X start position; startEmitter also overwrites this value, so a later startEmitter
     * call replaces what was set here.
     */
    public void setParticleStartPositionXMin(float startPositionXMin) {
        params.setParticleStartPositionXMin(startPositionXMin);
    }

    /**
     * Lifespan is an int; the command form truncates its number argument, so 1500.9 becomes 1500.
     */
    public void setParticleLifespan(int particleLifespan) {
        params.setParticleLifespan(particleLifespan);
    }

    /**
     * Forwards the flag unchanged; the command killAllParticleItems supplies it from its first
     * argument's booleanValue.
     */
    public void killAllParticleItems(boolean killAllParticleItems) {
        params.killAllParticleItems(killAllParticleItems);
    }

    /**
     * Horizontal floating speed; the map key particleFloatingSpeedX and the command
     * setParticleFloatingSpeedX both end here.
     */
    public void setParticleFloatingSpeedX(float particleFloatingSpeedX) {
        params.setParticleFloatingSpeedX(particleFloatingSpeedX);
    }

    /**
     * Width variance is independent of the base width set by setParticleWidth; either may be
     * changed alone.
     */
    public void setParticleWidthVariance(float particleWidthVariance) {
        params.setParticleWidthVariance(particleWidthVariance);
    }

    /**
     * Lower Z start speed; startEmitter leaves all speed ranges untouched, so this value survives
     * a startEmitter call.
     */
    public void setParticleStartSpeedZMin(float startSpeedZMin) {
        params.setParticleStartSpeedZMin(startSpeedZMin);
    }

    /**
     * Lower Y start speed, paired with setParticleStartSpeedYMax; no ordering check is made
     * between the two.
     */
    public void setParticleStartSpeedYMin(float startSpeedYMin) {
        params.setParticleStartSpeedYMin(startSpeedYMin);
    }

    /**
     * createFromMap in this class reads no key for the angular speeds, so this value arrives
     * through runCommand or a direct call.
     */
    public void setParticleAbsAngularSpeedY(float absAngularSpeedY) {
        params.setParticleAbsAngularSpeedY(absAngularSpeedY);
    }

    public void setParticleFloatingSpeedXVariance(float particleFloatingSpeedXVariance) {
        params.setParticleFloatingSpeedXVariance(particleFloatingSpeedXVariance);
    }

    public void setParticleAbsAngularSpeedZ(float absAngularSpeedZ) {
        params.setParticleAbsAngularSpeedZ(absAngularSpeedZ);
    }

    /**
     * Vertical gravity; fed by the map key particleGravityY or the command setParticleGravityY.
     */
    public void setParticleGravityY(float particleGravityY) {
        params.setParticleGravityY(particleGravityY);
    }

    public void setParticleEndSizeScaleVariance(float particleEndSizeScaleVariance) {
        params.setParticleEndSizeScaleVariance(particleEndSizeScaleVariance);
    }

    public void setParticleStartSizeScaleVariance(float particleStartSizeScaleVariance) {
        params.setParticleStartSizeScaleVariance(particleStartSizeScaleVariance);
    }

    public void setParticleGravityZ(float particleGravityZ) {
        params.setParticleGravityZ(particleGravityZ);
    }

    public void setParticleHeightVariance(float particleHeightVariance) {
        params.setParticleHeightVariance(particleHeightVariance);
    }

    /**
     * Variance for X angular speed; like the other angular settings, it has a command name but no
     * map key in this class.
     */
    public void setParticleAbsAngularSpeedXVariance(float absAngularSpeedXVariance) {
        params.setParticleAbsAngularSpeedXVariance(absAngularSpeedXVariance);
    }

    /**
     * Unlike startEmitter, this changes no start positions before calling into ParticleParams.
     */
    public void startBoosting() {
        params.startBoosting();
    }

    /**
     * Lower Y start position; startEmitter sets this and the Y max to the same value.
     */
    public void setParticleStartPositionYMin(float startPositionYMin) {
        params.setParticleStartPositionYMin(startPositionYMin);
    }

    /**
     * Fading-out time is an int; the map path uses Integer.parseInt and the command path truncates
     * with a cast.
     */
    public void setParticleFadingOutAnimationTime(int particleFadingOutAnimationTime) {
        params.setParticleFadingOutAnimationTime(particleFadingOutAnimationTime);
    }

    /**
     * Double-sided texture flag; in this class it is set through the command
     * setIsTextureDoubleSide or a direct call, as createFromMap reads no key for it.
     */
    public void setIsTextureDoubleSide(boolean isTextureDoubleSide) {
        params.setIsTextureDoubleSide(isTextureDoubleSide);
    }

    /**
     * Upper Z start position; startEmitter does not touch the Z range, so this stays in force
     * after it.
     */
    public void setParticleStartPositionZMax(float startPositionZMax) {
        params.setParticleStartPositionZMax(startPositionZMax);
    }

    /**
     * Change particle emitter count
     */
    public void setEmitterParticleCount(int count) {
        // Reached from the map key emitterCount and the command setEmitterParticleCount; the
        // command truncates its number, so 3.7 gives 3.
        params.setEmitterParticleCount(count);
    }

    public void setParticleAbsAngularSpeedYVariance(float absAngularSpeedYVariance) {
        params.setParticleAbsAngularSpeedYVariance(absAngularSpeedYVariance);
    }

    /**
     * Start size scale, paired with a separate variance and with an end scale set by
     * setParticleEndSizeScale.
     */
    public void setParticleStartSizeScale(float particleStartSizeScale) {
        params.setParticleStartSizeScale(particleStartSizeScale);
    }

    /**
     * Matches name against the command constants and runs at most one setter. It then always
     * passes the same name and args to the base class and returns the base result, so a command
     * handled here still reaches the base too. Arguments are read by index with no length check: a
     * command with too few args throws ArrayIndexOutOfBoundsException before the base is called.
     * No applyChanges call follows these setters here.
     */
    @Override
    public Variable runCommand(String name, Variable... args) {
        // The color comes from the argument's stringValue, for example #80FFFFFF for a
        // half-transparent white; bad text throws IllegalArgumentException.
        if (KEY_SET_PARTICLE_END_COLOR.equals(name)) {
            setParticleEndColor(new GLColor(Color.parseColor(args[0].stringValue)));
        } else if (KEY_SET_MAX_PARTICLES.equals(name)) {
            // Int setters receive numberValue cast to int, which truncates toward zero: 200.9
            // becomes 200 and -0.5 becomes 0.
            setMaxParticles((int) args[0].numberValue);
        } else if (KEY_SET_GENERATOR_INTERVAL.equals(name)) {
            setGeneratorInterval((int) args[0].numberValue);
        } else if (KEY_SET_GENERATOR_PERCENTAGE_PER_FRAME.equals(name)) {
            // Float setters take numberValue without a cast.
            setGeneratorPercentagePerFrame(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_LIFESPAN.equals(name)) {
            setParticleLifespan((int) args[0].numberValue);
        } else if (KEY_SET_PARTICLE_LIFE_VARIANCE.equals(name)) {
            setParticleLifeVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_POSITION_X_MIN.equals(name)) {
            setParticleStartPositionXMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_POSITION_X_MAX.equals(name)) {
            setParticleStartPositionXMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_POSITION_Y_MIN.equals(name)) {
            setParticleStartPositionYMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_POSITION_Y_MAX.equals(name)) {
            setParticleStartPositionYMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_POSITION_Z_MIN.equals(name)) {
            setParticleStartPositionZMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_POSITION_Z_MAX.equals(name)) {
            setParticleStartPositionZMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SPEED_X_MIN.equals(name)) {
            setParticleStartSpeedXMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SPEED_X_MAX.equals(name)) {
            setParticleStartSpeedXMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SPEED_Y_MIN.equals(name)) {
            setParticleStartSpeedYMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SPEED_Y_MAX.equals(name)) {
            setParticleStartSpeedYMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SPEED_Z_MIN.equals(name)) {
            setParticleStartSpeedZMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SPEED_Z_MAX.equals(name)) {
            setParticleStartSpeedZMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_ROTATION_MIN.equals(name)) {
            setParticleStartRotationMin(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_ROTATION_MAX.equals(name)) {
            setParticleStartRotationMax(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_FADING_IN_ANIMATION_TIME.equals(name)) {
            setParticleFadingInAnimationTime((int) args[0].numberValue);
        } else if (KEY_SET_PARTICLE_FADING_OUT_ANIMATION_TIME.equals(name)) {
            setParticleFadingOutAnimationTime((int) args[0].numberValue);
        } else if (KEY_SET_PARTICLE_WIDTH.equals(name)) {
            setParticleWidth(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_WIDTH_VARIANCE.equals(name)) {
            setParticleWidthVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_HEIGHT.equals(name)) {
            setParticleHeight(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_HEIGHT_VARIANCE.equals(name)) {
            setParticleHeightVariance(args[0].numberValue);
        } else if (KEY_SET_IS_PARTICLE_SQUARE_SIZE.equals(name)) {
            // Flag commands read booleanValue rather than numberValue or stringValue.
            setIsParticleSquareSize(args[0].booleanValue);
        } else if (KEY_SET_IS_PARTICLE_CROSS_FLIP.equals(name)) {
            setIsParticleCrossFlip(args[0].booleanValue);
        } else if (KEY_SET_PARTICLE_START_SIZE_SCALE.equals(name)) {
            setParticleStartSizeScale(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_SIZE_SCALE_VARIANCE.equals(name)) {
            setParticleStartSizeScaleVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_END_SIZE_SCALE.equals(name)) {
            setParticleEndSizeScale(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_END_SIZE_SCALE_VARIANCE.equals(name)) {
            setParticleEndSizeScaleVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_GRAVITY_X.equals(name)) {
            setParticleGravityX(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_GRAVITY_Y.equals(name)) {
            setParticleGravityY(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_GRAVITY_Z.equals(name)) {
            setParticleGravityZ(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_FLOATING_SPEED_X.equals(name)) {
            setParticleFloatingSpeedX(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE.equals(name)) {
            setParticleFloatingSpeedXVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_FLOATING_SPEED_Y.equals(name)) {
            setParticleFloatingSpeedY(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE.equals(name)) {
            setParticleFloatingSpeedYVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_COLOR.equals(name)) {
            setParticleStartColor(new GLColor(Color.parseColor(args[0].stringValue)));
        } else if (KEY_SET_PARTICLE_TYPE.equals(name)) {
            setParticleType(args[0].stringValue);
        } else if (KEY_START_EMITTER.equals(name)) {
            // The only command here that reads two arguments: args[0] is x and args[1] is y.
            startEmitter(args[0].numberValue, args[1].numberValue);
        } else if (KEY_START_BOOSTING.equals(name)) {
            // This branch reads no argument, so it does not index into args at all.
            startBoosting();
        } else if (KEY_SET_EMITTER_PARTICLE_COUNT.equals(name)) {
            setEmitterParticleCount((int) args[0].numberValue);
        } else if (KEY_KILL_ALL_PARTICLE_ITEMS.equals(name)) {
            killAllParticleItems(args[0].booleanValue);
        } else if (KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_X.equals(name)) {
            setParticleAbsAngularSpeedX(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Y.equals(name)) {
            setParticleAbsAngularSpeedY(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Z.equals(name)) {
            setParticleAbsAngularSpeedZ(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE.equals(name)) {
            setParticleAbsAngularSpeedXVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE.equals(name)) {
            setParticleAbsAngularSpeedYVariance(args[0].numberValue);
        } else if (KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE.equals(name)) {
            setParticleAbsAngularSpeedZVariance(args[0].numberValue);
        } else if (KEY_SET_IS_PARTICLE_DISAPPEARED_IF_OUTOF_SCREEN.equals(name)) {
            // Off-screen flag, read from booleanValue; createFromMap in this class has no key for
            // it.
            setIsParticleDisappearedIfOutofScreen(args[0].booleanValue);
        } else if (KEY_SET_IS_TEXTURE_DOUBLE_SIDE.equals(name)) {
            setIsTextureDoubleSide(args[0].booleanValue);
        } else if (KEY_SET_PARTICLE_START_ALPHA_MIN.equals(name)) {
            setParticleStartAlphaMin((int) args[0].numberValue);
        } else if (KEY_SET_PARTICLE_START_ALPHA_MAX.equals(name)) {
            setParticleStartAlphaMax((int) args[0].numberValue);
        }
        // Runs for every name, matched or not, so unknown names are left to the base class, whose
        // return value becomes this method's result.
        return super.runCommand(name, args);
    }

    /**
     * Float share per frame, kept alongside the int generatorInterval; this class does not relate
     * the two values.
     */
    public void setGeneratorPercentagePerFrame(float generatorPercentagePerFrame) {
        params.setGeneratorPercentagePerFrame(generatorPercentagePerFrame);
    }

    /**
     * Maximum particle count; fed by the map key particlesMax or the command setMaxParticles,
     * truncated to int on the command path.
     */
    public void setMaxParticles(int maxParticles) {
        params.setMaxParticles(maxParticles);
    }

    /**
     * Receives a GLColor that createFromMap or runCommand has already built from parsed text;
     * direct callers pass their own.
     */
    public void setParticleEndColor(GLColor particleEndColor) {
        params.setParticleEndColor(particleEndColor);
    }

    public void setIsParticleSquareSize(boolean isParticleSquareSize) {
        params.setIsParticleSquareSize(isParticleSquareSize);
    }

    /**
     * Resets the base state first, then the ParticleParams, in that order.
     */
    @Override
    public void reset() {
        super.reset();
        params.reset();
    }

    /**
     * Upper Y start position, overwritten by startEmitter with its y argument.
     */
    public void setParticleStartPositionYMax(float startPositionYMax) {
        params.setParticleStartPositionYMax(startPositionYMax);
    }

    /**
     * Lower start alpha as an int; the map path uses Integer.parseInt, so 127.5 throws there.
     */
    public void setParticleStartAlphaMin(int startAlphaMin) {
        params.setParticleStartAlphaMin(startAlphaMin);
    }

    public void setParticleFloatingSpeedY(float particleFloatingSpeedY) {
        params.setParticleFloatingSpeedY(particleFloatingSpeedY);
    }

    public void setParticleLifeVariance(float particleLifeVariance) {
        params.setParticleLifeVariance(particleLifeVariance);
    }

    // Pins the start position range to a single point, then starts emitting.
    public void startEmitter(float x, float y) {
        // Only X and Y are pinned; the Z start-position range and all speeds keep their current
        // values. For startEmitter(120, 340), the X range becomes 120 to 120 and Y becomes 340 to
        // 340, and both stay that way until another setter changes them.
        params.setParticleStartPositionXMin(x);
        params.setParticleStartPositionXMax(x);
        params.setParticleStartPositionYMin(y);
        params.setParticleStartPositionYMax(y);
        // Start is called after the positions are written, so emission begins with the pinned
        // point already stored.
        params.start();
    }

    /**
     * Interval as an int; the command path truncates its number.
     */
    public void setGeneratorInterval(int generatorInterval) {
        params.setGeneratorInterval(generatorInterval);
    }

    /**
     * Start color, the counterpart of setParticleEndColor; both take a GLColor.
     */
    public void setParticleStartColor(GLColor particleStartColor) {
        params.setParticleStartColor(particleStartColor);
    }

    /**
     * Stored as given; no check against known types is made here.
     */
    public void setParticleType(String particleType) {
        params.setParticleType(particleType);
    }

    public void setIsParticleCrossFlip(boolean isParticleCrossFlip) {
        params.setIsParticleCrossFlip(isParticleCrossFlip);
    }

    /**
     * createFromMap calls this once after loading; runCommand does not call it, so callers that
     * change settings by command decide for themselves whether to call it.
     */
    public void applyChanges() {
        params.applyChanges();
    }

    /**
     * Upper X start position, overwritten by startEmitter with its x argument.
     */
    public void setParticleStartPositionXMax(float startPositionXMax) {
        params.setParticleStartPositionXMax(startPositionXMax);
    }

    /**
     * Fading-in time as an int, mirroring setParticleFadingOutAnimationTime.
     */
    public void setParticleFadingInAnimationTime(int particleFadingInAnimationTime) {
        params.setParticleFadingInAnimationTime(particleFadingInAnimationTime);
    }

    public void setIsParticleDisappearedIfOutofScreen(boolean isParticleDisappearedIfOutofScreen) {
        params.setIsParticleDisappearedIfOutofScreen(isParticleDisappearedIfOutofScreen);
    }

    public void setParticleStartSpeedZMax(float startSpeedZMax) {
        params.setParticleStartSpeedZMax(startSpeedZMax);
    }

    /**
     * End size scale, the counterpart of setParticleStartSizeScale.
     */
    public void setParticleEndSizeScale(float particleEndSizeScale) {
        params.setParticleEndSizeScale(particleEndSizeScale);
    }

    public void setParticleFloatingSpeedYVariance(float particleFloatingSpeedYVariance) {
        params.setParticleFloatingSpeedYVariance(particleFloatingSpeedYVariance);
    }

    /**
     * Lower X start speed; startEmitter leaves it unchanged.
     */
    public void setParticleStartSpeedXMin(float startSpeedXMin) {
        params.setParticleStartSpeedXMin(startSpeedXMin);
    }

    /**
     * Lower Z start position; startEmitter does not touch it.
     */
    public void setParticleStartPositionZMin(float startPositionZMin) {
        params.setParticleStartPositionZMin(startPositionZMin);
    }

    /**
     * Upper start alpha, paired with setParticleStartAlphaMin; no ordering check is made between
     * them.
     */
    public void setParticleStartAlphaMax(int startAlphaMax) {
        params.setParticleStartAlphaMax(startAlphaMax);
    }

    /**
     * X gravity; a map without particleGravityX leaves the current value in place.
     */
    public void setParticleGravityX(float particleGravityX) {
        params.setParticleGravityX(particleGravityX);
    }

    /**
     * Variance for Z angular speed, reachable by the command setParticleAbsAngularSpeedZVariance.
     */
    public void setParticleAbsAngularSpeedZVariance(float absAngularSpeedZVariance) {
        params.setParticleAbsAngularSpeedZVariance(absAngularSpeedZVariance);
    }

    /**
     * Base particle width, separate from its variance set by setParticleWidthVariance.
     */
    public void setParticleWidth(float particleWidth) {
        params.setParticleWidth(particleWidth);
    }

    /**
     * Base particle height, separate from its variance set by setParticleHeightVariance.
     */
    public void setParticleHeight(float particleHeight) {
        params.setParticleHeight(particleHeight);
    }

    /**
     * Lower start rotation, with no ordering check against the max.
     */
    public void setParticleStartRotationMin(float startRotationMin) {
        params.setParticleStartRotationMin(startRotationMin);
    }

    public void setParticleStartSpeedYMax(float startSpeedYMax) {
        params.setParticleStartSpeedYMax(startSpeedYMax);
    }

    /**
     * X angular speed; no map key in this class sets it.
     */
    public void setParticleAbsAngularSpeedX(float absAngularSpeedX) {
        params.setParticleAbsAngularSpeedX(absAngularSpeedX);
    }

    /**
     * Upper start rotation, paired with setParticleStartRotationMin.
     */
    public void setParticleStartRotationMax(float startRotationMax) {
        params.setParticleStartRotationMax(startRotationMax);
    }
}
