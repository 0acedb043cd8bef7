package com.talviren.player.buffer;

import com.talviren.player.utils.TextUtils;

import java.util.List;

public class BufferUtils {

    /**
     * Determine the new current speed from the current buffer available and the speed configuration.
     *
     * @param currentSpeed the current playback speed
     * @param bufferSize   the available buffer size
     * @param bufferMode   the current buffer mode applied (to retrieve speed configuration)
     * @return The new current speed to be applied
     */
    public static float getNewCurrentSpeed(float currentSpeed, long bufferSize, BufferMode bufferMode) {
        float newSpeed = currentSpeed;
        // Between min and max the speed is left unchanged. Each call moves it at most one step and
        // clamps it within bufferingSpeed and regularSpeed.
        if (bufferSize < bufferMode.getMinBufferSize()) {
            // Buffer is low, decrease speed
            newSpeed = Math.max(currentSpeed - bufferMode.getTransitionStepSpeed(), bufferMode.getBufferingSpeed());
        } else if (bufferSize >= bufferMode.getMaxBufferSize()) {
            // Buffer finally OK, increase speed
            newSpeed = Math.min(currentSpeed + bufferMode.getTransitionStepSpeed(), bufferMode.getRegularSpeed());
        }
        return newSpeed;
    }

    /**
     * Returns null for a null list, an empty name or no match. With duplicate names, the first
     * mode in list order wins.
     */
    public static BufferMode findBufferModeByName(List<BufferMode> bufferModes, String bufferModeName) {
        if (bufferModes == null
                || TextUtils.isEmpty(bufferModeName)) {
            return null;
        }

        for (BufferMode bufferMode : bufferModes) {
            if (bufferModeName.equals(bufferMode.getName())) {
                return bufferMode;
            }
        }

        return null;
    }

    public static float getTransitionStepSpeed(float regularSpeed, float bufferingSpeed, long transitionDelay, long bufferRefreshDelay) {
        // A zero or negative delay means a single jump, which also avoids dividing by zero.
        if (transitionDelay <= 0) {
            return regularSpeed - bufferingSpeed;
        }

        // The bufferRefreshDelay / transitionDelay ratio gives the share of the full speed gap
        // covered each refresh.
        return (bufferRefreshDelay * (regularSpeed - bufferingSpeed)) / transitionDelay;
    }
}
