/*
 * Querydsl path model for InstanceSettings, exposing its scalar columns as typed paths and its
 * references to stored files, the head-quarters address and the main bank account as nested path
 * objects. The guid, version and timestamp paths are taken from a QBaseModel parented on this
 * path. Each public constructor funnels into the last one, which decides from a PathInits which
 * reference paths are built; the rest remain null. The static instance uses INITS, so its direct
 * references can be navigated, for example instanceSettings.hqAddress.city.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;

/**
 * QInstanceSettings is a Querydsl query type for InstanceSettings
 */
public class QInstanceSettings extends EntityPathBase<InstanceSettings> {

    private static final long serialVersionUID = -829853542L;

    /**
     * DIRECT2 initializes reference paths two levels deep from the root: the references of this
     * entity and the references of those.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInstanceSettings instanceSettings = new QInstanceSettings("instanceSettings");

    public final QBaseModel _super = new QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath defaultCountryCode = createString("defaultCountryCode");

    public final StringPath director = createString("director");

    /**
     * Final but not assigned here; the last constructor sets it, possibly to null, so callers must
     * not assume it exists on paths built with narrower inits.
     */
    public final QStoredFile directorSigImage;

    public final StringPath documentFooter = createString("documentFooter");

    public final StringPath documentHeader = createString("documentHeader");

    public final StringPath domain = createString("domain");

    public final QStoredFile gdprPdf;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath hibernation = createBoolean("hibernation");

    public final QInstanceHeadQuartersAddress hqAddress;

    public final StringPath idZaDDV = createString("idZaDDV");

    public final BooleanPath liableForTax = createBoolean("liableForTax");

    public final StringPath longName = createString("longName");

    public final QInstanceBankAccount mainBankAccount;

    public final StringPath npzPassword = createString("npzPassword");

    public final StringPath npzUsername = createString("npzUsername");

    public final QStoredFile pdfCompanyLogo;

    public final StringPath registrationNumber = createString("registrationNumber");

    public final StringPath replyToEmail = createString("replyToEmail");

    public final StringPath shortName = createString("shortName");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath vat = createString("vat");

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QInstanceSettings(String variable) {
        this(InstanceSettings.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInstanceSettings(Path<? extends InstanceSettings> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInstanceSettings(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInstanceSettings(PathMetadata metadata, PathInits inits) {
        this(InstanceSettings.class, metadata, inits);
    }

    /**
     * Each reference is built only when inits names it; otherwise the field stays null, and
     * dereferencing it, e.g. settings.gdprPdf.guid, throws NullPointerException.
     */
    public QInstanceSettings(Class<? extends InstanceSettings> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.directorSigImage = inits.isInitialized("directorSigImage") ? new QStoredFile(forProperty("directorSigImage")) : null;
        this.gdprPdf = inits.isInitialized("gdprPdf") ? new QStoredFile(forProperty("gdprPdf")) : null;
        this.hqAddress = inits.isInitialized("hqAddress") ? new QInstanceHeadQuartersAddress(forProperty("hqAddress")) : null;
        // Only this reference receives its own sub-inits through inits.get, so paths below the
        // bank account can also be initialized; the other references use single-argument
        // constructors.
        this.mainBankAccount = inits.isInitialized("mainBankAccount") ? new QInstanceBankAccount(forProperty("mainBankAccount"), inits.get("mainBankAccount")) : null;
        this.pdfCompanyLogo = inits.isInitialized("pdfCompanyLogo") ? new QStoredFile(forProperty("pdfCompanyLogo")) : null;
    }

}
