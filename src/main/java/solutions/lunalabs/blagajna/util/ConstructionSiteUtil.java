/*
 * Derives a construction site's status by comparing its start and finish timestamps with the
 * current system time in milliseconds.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;

public class ConstructionSiteUtil {


    public static ConstructionSiteStatus getConSiteStatus(ConstructionSite constructionSite){

        Long currentTime = System.currentTimeMillis();

        if(constructionSite.getStart() > currentTime){

            return ConstructionSiteStatus.CREATED;
        }else if(constructionSite.getStart() <= currentTime && (constructionSite.getFinish() == null || currentTime < constructionSite.getFinish())){

            return ConstructionSiteStatus.OPEN;
        }else{

            return ConstructionSiteStatus.FINISHED;
        }
    }

}
