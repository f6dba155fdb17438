/*
 * Path over the NotifyInfo value, a BeanPath rather than an entity path. Owning query types reach
 * it through forProperty("notifyInfo"), so its paths render as sub-properties of that owner. It
 * holds a mail set and an SMS set of the same three kinds: a flag, an error-reason string and a
 * Long time.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QNotifyInfo is a Querydsl query type for NotifyInfo
 */
public class QNotifyInfo extends BeanPath<NotifyInfo> {

    private static final long serialVersionUID = -1458938631L;

    /**
     * Standalone root instance; queries on Attende or PlannedVisit go through their notifyInfo
     * field instead, which is rooted at the owning entity.
     */
    public static final QNotifyInfo notifyInfo = new QNotifyInfo("notifyInfo");

    public final BooleanPath notifiedByMail = createBoolean("notifiedByMail");

    public final StringPath notifiedByMailErrorReason = createString("notifiedByMailErrorReason");

    public final NumberPath<Long> notifiedByMailTime = createNumber("notifiedByMailTime", Long.class);

    public final BooleanPath notifiedBySms = createBoolean("notifiedBySms");

    public final StringPath notifiedBySmsErrorReason = createString("notifiedBySmsErrorReason");

    public final NumberPath<Long> notifiedBySmsTime = createNumber("notifiedBySmsTime", Long.class);

    public QNotifyInfo(String variable) {
        super(NotifyInfo.class, PathMetadataFactory.forVariable(variable));
    }

    public QNotifyInfo(Path<? extends NotifyInfo> path) {
        super(path.getType(), path.getMetadata());
    }

    public QNotifyInfo(PathMetadata metadata) {
        super(NotifyInfo.class, metadata);
    }

}
