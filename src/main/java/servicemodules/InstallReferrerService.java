package servicemodules;

public class InstallReferrerService extends BaseService {
}
