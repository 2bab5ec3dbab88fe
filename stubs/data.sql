-- Sample data of the stand-in: these records belong to sys-service in the real system.
-- Passwords are Base64 of the plain text: admin123, user123, user123, user123.
DELETE FROM sys_user; DELETE FROM sys_role; DELETE FROM sys_user_role; DELETE FROM sys_param;
DELETE FROM sys_organ; DELETE FROM sys_hospital; DELETE FROM sys_organ_hospital;
DELETE FROM sys_hospital_user; DELETE FROM sys_menu; DELETE FROM sys_role_menu;

INSERT INTO sys_organ (id, organ_name) VALUES (1, '示例医疗集团');
INSERT INTO sys_hospital (id, organ_id, hospital_name, hospital_abbreviation, hospital_type, hospital_phone,
    hospital_address, hospital_area, tenant_id)
VALUES (1, 1, '示例人民医院', '示例医院', '综合', '0571-88880000', '示例路1号', '330100', 1);
INSERT INTO sys_organ_hospital (id, organ_id, hospital_id) VALUES (1, 1, 1);

INSERT INTO sys_user (id, phone, password, status, tenant_id, sign_no) VALUES
    (1, '13800000001', 'YWRtaW4xMjM=', '0', 1, 'SN0001'),
    (2, '13800000002', 'dXNlcjEyMw==', '0', 1, 'SN0002'),
    (3, '13800000003', 'dXNlcjEyMw==', '1', 1, NULL),
    (4, '13800000004', 'dXNlcjEyMw==', '0', 1, NULL);
INSERT INTO sys_hospital_user (id, hospital_id, user_id) VALUES (1, 1, 1), (2, 1, 2), (3, 1, 3), (4, 1, 4);
INSERT INTO sys_role (id, role_key, home_path) VALUES (1, 'SUPER_ADMIN', '/system/user'), (2, 'DOCTOR', NULL);
INSERT INTO sys_user_role (user_id, role_id) VALUES (1, 1), (2, 2), (3, 2);
INSERT INTO sys_param (name, value, tenant_id) VALUES ('hospitalName', '示例人民医院', 1), ('insuplc_admdvs', '330100', 1);

INSERT INTO sys_menu (id, parent_id, menu_name, path, perms, tenant_id) VALUES
    (1, 0, '系统管理', '/system', 'system:view', 1),
    (2, 1, '用户管理', '/system/user', 'system:user:list', 1),
    (3, 0, '门诊管理', '/outpatient', 'outpatient:view', 1),
    (4, 3, '挂号', '/outpatient/registration', 'outpatient:registration', 1);
INSERT INTO sys_role_menu (role_id, menu_id) VALUES (1, 1), (1, 2), (1, 3), (1, 4), (2, 3), (2, 4);
