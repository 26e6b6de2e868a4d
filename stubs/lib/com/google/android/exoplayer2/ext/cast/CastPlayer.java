// Stand-in for ExoPlayer's extension-cast (com.google.android.exoplayer2.ext.cast.CastPlayer),
// written from the app's callers; extension-cast is not served here.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Player for a cast receiver that never finds a cast device: no session is ever available, the
 * session listener is only kept, and the player stays idle with nothing to play, so every command
 * but release is ignored and the app keeps playing locally.
 */
public final class CastPlayer extends SimpleBasePlayer {

    private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
    }

    /**
     * Always false here, unlike the real CastPlayer, which reports whether a cast session is
     * connected.
     */
    public boolean isCastSessionAvailable() {
        return false;
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    @Override
    protected State getState() {
        return new State.Builder()
                .setAvailableCommands(new Player.Commands.Builder().add(Player.COMMAND_RELEASE).build())
                .build();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        sessionAvailabilityListener = null;
        return Futures.immediateVoidFuture();
    }
}
