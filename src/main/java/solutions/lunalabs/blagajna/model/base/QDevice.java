/*
 * Describes the Device entity as a Querydsl path tree, so queries can name its columns in a
 * type-checked way, such as device.active.isTrue(). Base-model properties are copied from the
 * _super path, so both names point at one node. Every other constructor passes through to the last
 * one with a PathInits value. That value decides whether businessPremise, locationEntity and
 * printerConfig get built or stay null.
 */
package solutions.lunalabs.blagajna.model.base;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.locations.QLocation;
import solutions.lunalabs.blagajna.model.pos.DocumentClause;
import solutions.lunalabs.blagajna.model.pos.QDocumentClause;
import solutions.lunalabs.blagajna.model.pos.furs.QBusinessPremise;

/**
 * QDevice is a Querydsl query type for Device.
 */
public class QDevice extends EntityPathBase<Device> {

    private static final long serialVersionUID = -582493916L;

    /**
     * Default set for the root constructor; the Path and metadata constructors derive theirs from
     * it through PathInits.getFor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the alias "device", meant for static import in queries.
     */
    public static final QDevice device = new QDevice("device");

    /**
     * Must stay above createdAt, guid, updatedAt and version, because field initializers run in
     * textual order and those fields read _super; moved below them, construction throws
     * NullPointerException.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final StringPath apiKey = createString("apiKey");

    public final QBusinessPremise businessPremise;

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath currency = createString("currency");

    /**
     * A list path whose elements are QDocumentClause, so any() or get(i) navigates into clause
     * properties.
     */
    public final ListPath<DocumentClause, QDocumentClause> defaultDocumentClauses = this.<DocumentClause, QDocumentClause>createList("defaultDocumentClauses", DocumentClause.class, QDocumentClause.class, PathInits.DIRECT2);

    public final StringPath documentsFolder = createString("documentsFolder");

    public final StringPath fursElectronicDeviceId = createString("fursElectronicDeviceId");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath installedPrinterName = createString("installedPrinterName");

    public final EnumPath<solutions.lunalabs.hermes.enums.Language> language = createEnum("language", solutions.lunalabs.hermes.enums.Language.class);

    public final StringPath location = createString("location");

    public final QLocation locationEntity;

    public final StringPath name = createString("name");

    public final NumberPath<Double> posStartingMoney = createNumber("posStartingMoney", Double.class);

    public final QPrinter printerConfig;

    public final StringPath thanks = createString("thanks");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final StringPath whPriorityGroupId = createString("whPriorityGroupId");

    public QDevice(String variable) {
        this(Device.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDevice(Path<? extends Device> path) {
        // Keeps the other path's type and metadata, so a path over a Device subclass yields a
        // QDevice over that subclass.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDevice(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDevice(PathMetadata metadata, PathInits inits) {
        this(Device.class, metadata, inits);
    }

    public QDevice(Class<? extends Device> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A relation not covered by inits stays null, so navigating through it, as in
        // device.printerConfig.name, then throws NullPointerException.
        this.businessPremise = inits.isInitialized("businessPremise") ? new QBusinessPremise(forProperty("businessPremise")) : null;
        this.locationEntity = inits.isInitialized("locationEntity") ? new QLocation(forProperty("locationEntity")) : null;
        this.printerConfig = inits.isInitialized("printerConfig") ? new QPrinter(forProperty("printerConfig")) : null;
    }

}
