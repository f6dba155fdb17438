/*
 * Provides a Querydsl path type for AttendanceLog, giving each property a typed expression for
 * building queries. The audit properties createdAt, updatedAt, guid and version are taken from the
 * QBaseModel path rather than created again. The customer, employee and planned team visit
 * associations become nested path objects only when the PathInits allow it; otherwise they stay
 * null.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.hermes.enums.AttendanceLogType;

/**
 * QAttendanceLog is a Querydsl query type for AttendanceLog
 */
public class QAttendanceLog extends EntityPathBase<AttendanceLog> {

    private static final long serialVersionUID = -1212733703L;

    /**
     * DIRECT2 initializes direct associations and their own direct associations, so paths such as
     * attendanceLog.customer are ready to use without extra setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared default instance whose variable name is attendanceLog, used as the query root.
     */
    public static final QAttendanceLog attendanceLog = new QAttendanceLog("attendanceLog");

    /**
     * Exposes the BaseModel properties under the same root, so inherited columns resolve against
     * this entity.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Long> attemptTime = createNumber("attemptTime", Long.class);

    public final EnumPath<AttendanceLogType> attendanceLogType = createEnum("attendanceLogType", AttendanceLogType.class);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    public final QEmployee employee;

    public final ComparablePath<UUID> guid = _super.guid;

    public final QPlannedTeamVisit plannedTeamVisit;

    public final StringPath source = createString("source");

    public final BooleanPath success = createBoolean("success");

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QAttendanceLog(String variable) {
        this(AttendanceLog.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAttendanceLog(Path<? extends AttendanceLog> path) {
        // Builds the inits for an embedded or joined path from its metadata combined with INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAttendanceLog(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAttendanceLog(PathMetadata metadata, PathInits inits) {
        this(AttendanceLog.class, metadata, inits);
    }

    public QAttendanceLog(Class<? extends AttendanceLog> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association is created only when its name appears in the inits and receives the
        // inits nested under that name. Uninitialized associations are null, so using them to
        // reach deeper paths needs a new Q instance.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.plannedTeamVisit = inits.isInitialized("plannedTeamVisit") ? new QPlannedTeamVisit(forProperty("plannedTeamVisit"), inits.get("plannedTeamVisit")) : null;
    }

}
