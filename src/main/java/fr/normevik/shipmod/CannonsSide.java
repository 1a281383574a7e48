/*
 * Tracks one ship side's cannon positions and a millisecond cooldown; markAsFired clears the ready
 * flag, and updateTimer sets it again once enough wall-clock time has passed.
 */
package fr.normevik.shipmod;

import com.jme3.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class CannonsSide {

    private long lastShotTime;
    private boolean isReadyToShoot;
    private List<Vector3f> cannonsPos;

    public CannonsSide(){
        this.lastShotTime = 0L;
        this.isReadyToShoot = true;
        this.cannonsPos = new ArrayList<>();
    }

    /**
     * The given list is stored as is, so later changes to it are visible through getCannonsPos.
     */
    public CannonsSide(List<Vector3f> posList){
        this();
        this.cannonsPos = posList;
    }

    /**
     * Needs regular calls to re-arm the side, for example after firing at 10000 ms with a cooldown
     * of 2000, it stays unready at 11999 and is ready again from 12000.
     */
    public void updateTimer(int cooldown){
        if(!this.isReadyToShoot){
            long currentTime = System.currentTimeMillis();
            if(currentTime - this.lastShotTime >= cooldown){
                this.isReadyToShoot = true;
            }
        }
    }

    public void markAsFired(){
        this.isReadyToShoot = false;
        lastShotTime = System.currentTimeMillis();
    }

    public boolean isReadyToShoot() {
        return isReadyToShoot;
    }

    public long getLastShotTime() {
        return lastShotTime;
    }

    public List<Vector3f> getCannonsPos() {
        return cannonsPos;
    }

    public void setCannonsPos(List<Vector3f> cannonsPos) {
        this.cannonsPos = cannonsPos;
    }

    public enum CannonSide{
        LEFT, RIGHT
    }
}
