/*
 * Null-tolerant static readers over an AdService, pulling int values, readiness, state flags and
 * expiry from its AdEntityData and MaterialData. Each method checks the service and the nested
 * object for null and falls back to a fixed default instead of throwing: 0 for ints, false for
 * flags, -1 for the expire time and true for isExpired. getValueByType picks one of the four int
 * readers from a numeric type, and CoreAdRequestFactory uses these readers to fill a request.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.AdEntityData;
import com.ixtavio.mobad.AdService;
import com.ixtavio.mobad.MaterialData;
import com.ixtavio.mobad.core.base.state.StateQuery;

public class AdInfoUtils {

    /**
     * Returns 0 both when there is no service and when it has no entity data, so 0 cannot tell a
     * missing ad apart from a real zero value.
     */
    public static int getTypeOne(AdService adService) {
        if (adService == null) {
            return 0;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            return adEntityData.getTypeOneValue();
        } else {
            return 0;
        }
    }

    public static int getTypeTwo(AdService adService) {
        if (adService == null) {
            return 0;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            return adEntityData.getTypeTwoValue();
        } else {
            return 0;
        }
    }

    public static int getTypeThree(AdService adService) {
        if (adService == null) {
            return 0;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            return adEntityData.getTypeThreeValue();
        } else {
            return 0;
        }
    }

    public static int getTypeFour(AdService adService) {
        if (adService == null) {
            return 0;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            return adEntityData.getTypeFourValue();
        } else {
            return 0;
        }
    }

    /**
     * Maps a type to one of the readers: 1 uses getTypeOne, 2 and 7 use getTypeFour, 5 uses
     * getTypeThree, 40 to 43 use getTypeTwo, and anything else returns 0; for example, type 42
     * returns getTypeTwoValue of the entity data.
     */
    public static int getValueByType(AdService adService, int type){
        switch (type) {
            case 1:
                return AdInfoUtils.getTypeOne(adService);
            case 2:
            case 7:
                return AdInfoUtils.getTypeFour(adService);
            case 5:
                return AdInfoUtils.getTypeThree(adService);
            case 40:
            case 41:
            case 42:
            case 43:
                return AdInfoUtils.getTypeTwo(adService);
            default:
                return 0;
        }
    }

    /**
     * Readiness here comes from MaterialData, not from the entity state query used by isFlagOne.
     */
    public static boolean isReady(AdService adService) {
        if (adService == null) {
            return false;
        }
        MaterialData materialData = adService.getMaterialData();
        if (materialData != null) {
            return materialData.isReady();
        } else {
            return false;
        }
    }

    /**
     * Reports StateQuery.isReady; false when the service, entity data or state query is missing.
     */
    public static boolean isFlagOne(AdService adService) {
        if (adService == null) {
            return false;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            StateQuery stateQuery = adEntityData.getStateQuery();
            if (stateQuery != null) {
                return stateQuery.isReady();
            }
        }
        return false;
    }

    /**
     * Reports StateQuery.isFinished, with the same false fallback when any link in the chain is
     * null.
     */
    public static boolean isFlagTwo(AdService adService) {
        if (adService == null) {
            return false;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            StateQuery stateQuery = adEntityData.getStateQuery();
            if (stateQuery != null) {
                return stateQuery.isFinished();
            }
        }
        return false;
    }

    /**
     * Reports StateQuery.isPlaying, with the same false fallback when any link in the chain is
     * null.
     */
    public static boolean isFlagThree(AdService adService) {
        if (adService == null) {
            return false;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        if (adEntityData != null) {
            StateQuery stateQuery = adEntityData.getStateQuery();
            if (stateQuery != null) {
                return stateQuery.isPlaying();
            }
        }
        return false;
    }

    /**
     * -1 means no service or no entity data, separate from whatever value getExpireTime returns
     * for a real ad.
     */
    public static long getExpireTime(AdService adService) {
        if (adService == null) {
            return -1;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        return adEntityData != null? adEntityData.getExpireTime() : -1;
    }

    /**
     * With no service or entity data the ad counts as expired, so missing data is treated like
     * stale data.
     */
    public static boolean isExpired(AdService adService) {
        if (adService == null) {
            return true;
        }
        AdEntityData adEntityData = adService.getAdEntityData();
        return adEntityData != null? adEntityData.isExpired() : true;
    }
}
